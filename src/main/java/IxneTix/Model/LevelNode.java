/*
 * Describes one level's size: how many tile types, how many tiles and the time limit. Init derives
 * these from level with random spread, GetIDs picks which type ids to use, and Create feeds ids to
 * a callback in groups so each type comes in matchable sets.
 */
package IxneTix.Model;

import CalmeVo.GDX;
import CalmeVo.Ref;
import CalmeVo.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonValue;

public class LevelNode {

	public int level = 1;
	public int numberOfType = 6;
	public int amount = 36;
	public int duration = 60;
	public InfoNode info = new InfoNode();

	public void Create(List<Integer> types, GDX.Runnable<Integer> add) {
		// Each of the amount / 3 groups passes one id to add for each step of Util.For(1, 3), then
		// moves the 1-based index to the next type, wrapping to 1 after the last. Example: two
		// types and amount 9 give groups of the first, second, then first type again.
		int groupNum = amount / 3;

		Ref<Integer> refTypeIndex = new Ref<>(1);
		Util.Repeat(groupNum, () -> {
			Util.For(1, 3, num -> {
				Integer id = types.get(refTypeIndex.Get() - 1);
				add.Run(id);
			});
			int v = refTypeIndex.Get() + 1;
			int newValue = v <= types.size() ? v : 1;
			refTypeIndex.Set(newValue);
		});
	}

	/**
	 * Shuffles the ids from Util.For(1, max) and drops max - numberOfType of them from the front,
	 * leaving a random subset.
	 */
	public List<Integer> GetIDs(int max) {
		// Khoi tao types
		List<Integer> types = new ArrayList<>();
		Util.For(1, max, id -> types.add(id));
		Collections.shuffle(types);
		Util.Repeat(max - numberOfType, () -> types.remove(0));

		return types;
	}

	/**
	 * Each level band interpolates between its min and max, adds random jitter of up to ±jitter, and
	 * clamps to the band. Past level 400 the count is fixed at 60.
	 */
	private int GetNumOfType(){

		if(level <= 5){
			return GetValue(5, 3, 5, 1);
		}

		if(level <= 10){
			return GetValue(10, 6, 8, 1);
		}

		if(level <= 15){
			return GetValue(15, 8, 10, 1);
		}

		if(level <= 20){
			return GetValue(20, 10, 15, 1);
		}

		if(level <= 30){
			return GetValue(30, 15, 20, 2);
		}

		if(level <= 50){
			return GetValue(50, 20, 25, 2);
		}

		if(level <= 100){
			return GetValue(100, 25, 30, 3);
		}

		if(level <= 150){
			return GetValue(150, 30, 35, 3);
		}

		if(level <= 200){
			return GetValue(200, 35, 40, 3);
		}

		if(level <= 250){
			return GetValue(250, 40, 45, 3);
		}

		if(level <= 300){
			return GetValue(300, 45, 50, 4);
		}

		if(level <= 350){
			return GetValue(350, 50, 55, 4);
		}

		if(level <= 400){
			return GetValue(400, 55, 60, 4);
		}

		return 60;
	}
	
	/**
	 * percent is level over maxLevel, not over the band's own span. Example: level 8 with (10, 6,
	 * 8, 1) gives base 6 + 2 * 0.8 = 7.6, truncated to 7, then 6 to 8 after jitter and clamping.
	 */
	private int GetValue(int maxLevel, int min, int max, int jitter) {
		float percent = level * 1f / maxLevel;
		int base = (int)(min + (max - min) * percent);
		int plus = MathUtils.random(-jitter, jitter);
		return Math.min(Math.max(min, base + plus), max);
	}

	public JsonValue GetJson(){
		JsonValue json = new JsonValue(JsonValue.ValueType.object);
		json.addChild("level", new JsonValue(level));
		return json;
	}

	public JsonValue GetStartJson(){
		JsonValue json = new JsonValue(JsonValue.ValueType.object);
		json.addChild("level", new JsonValue(level));
		json.addChild("numType", new JsonValue(numberOfType));
		json.addChild("duration", new JsonValue(duration));
		json.addChild("amount", new JsonValue(amount));
		return json;
	}

	/**
	 * Example: level 25 gives offset 3, so amount is 3 * (types + 0..3) and stays a multiple of
	 * three; 57 tiles give a duration of 85 plus 30 to 60.
	 */
	public void Init() {
		numberOfType = GetNumOfType();
		int offset = Math.min(level / 10 + 1, 6);
		int plus = MathUtils.random(0, offset);
		amount = (numberOfType + plus) * 3;
		duration = (int)(amount * 1.5f) + MathUtils.random(30, 60);
	}

	/**
	 * Reads the keys level, numberOfType, amount and duration, each of which must be present.
	 */
	public void SetJson(JsonValue json) {
		level = json.getInt("level");
		numberOfType = json.getInt("numberOfType");
		amount = json.getInt("amount");
		duration = json.getInt("duration");
	}
}
