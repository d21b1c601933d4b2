package IxneTix.Model.TileMatch;

import IxneTix.Model.LevelNode;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A level on the layered board. layerData holds one layer string per layer (format: Layer.SetData).
 * types holds the magnet (id 10000) and hidden (id 51) tiles with their amounts.
 */
public class LevelNode1 extends LevelNode {
	public int width = 7, height = 8;
	public String[] layerData = {};
	public List<BlockType> types = new ArrayList<>();

	/**
	 * amount becomes the board's tile count, and duration follows LevelNode.Init's rule for it.
	 */
	public void InitDuration(int blockCount) {
		amount = blockCount;
		duration = (int)(blockCount * 1.5f) + MathUtils.random(30, 60);
	}

	/**
	 * amount and duration are not read: the board sets them through InitDuration. Missing level,
	 * numberOfType, width and height keep their values.
	 */
	@Override
	public void SetJson(JsonValue json) {
		level = json.getInt("level", level);
		numberOfType = json.getInt("numberOfType", numberOfType);
		width = json.getInt("width", width);
		height = json.getInt("height", height);
		layerData = json.get("layerData").asStringArray();
		types.clear();
		for(JsonValue type = json.getChild("types"); type != null; type = type.next){
			types.add(new BlockType(type));
		}
	}
}
