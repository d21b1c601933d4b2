/*
 * Tests the level model: LevelNode builds ids in runs of three cycling through its types, picks
 * distinct type ids, and Init sizes a level within bands set by its number; LevelData is one-based
 * and reuses late levels past its data; the shipped free levels are checked; InfoNode writes
 * results as JSON.
 */
package IxneTix.Model;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class LevelTest {
	@Test
	public void createCyclesTheTypesInThrees() {
		LevelNode node = new LevelNode();
		node.amount = 12;
		List<Integer> ids = new ArrayList<>();
		// Amount 12 over two types gives four runs of three alternating 7 and 8.
		node.Create(Arrays.asList(7, 8), ids::add);
		assertEquals(Arrays.asList(7, 7, 7, 8, 8, 8, 7, 7, 7, 8, 8, 8), ids);
	}

	@Test
	public void getIDsKeepsNumberOfTypeIds() {
		LevelNode node = new LevelNode();
		node.numberOfType = 4;
		List<Integer> ids = node.GetIDs(10);
		assertEquals(4, new HashSet<>(ids).size());
		for(int id : ids) assertTrue(id >= 1 && id <= 10);
	}

	@Test
	public void initStaysInItsBandWithAmountInThrees() {
		// Each row is a level, then the lowest and highest type count allowed for it.
		int[][] bands = {{3, 3, 5}, {8, 6, 8}, {23, 15, 20}, {120, 30, 35}, {390, 55, 60}, {500, 60, 60}};
		for(int[] band : bands){
			for(int i = 0; i < 50; i++){
				LevelNode node = new LevelNode();
				node.level = band[0];
				node.Init();
				assertTrue(node.numberOfType >= band[1] && node.numberOfType <= band[2]);
				// extra counts triples beyond one per type; its cap is level/10+1 up to 6, so
				// level 23 allows 3.
				int extra = node.amount / 3 - node.numberOfType;
				assertEquals(0, node.amount % 3);
				assertTrue(extra >= 0 && extra <= Math.min(band[0] / 10 + 1, 6));
				// Duration less 1.5 per block leaves a base from 30 to 60.
				int time = node.duration - (int)(node.amount * 1.5f);
				assertTrue(time >= 30 && time <= 60);
			}
		}
	}

	@Test
	public void levelDataIsOneBasedAndReusesLateLevelsPastItsData() {
		LevelData data = new LevelData();
		for(int level = 1; level <= 400; level++){
			LevelNode node = new LevelNode();
			node.level = level;
			data.Add(node);
		}
		LevelNode first = data.Get(1);
		assertEquals(1, first.level);
		// realLevel is 1 for a node found in the data and 0 for one reused past it.
		assertEquals(1, first.info.realLevel);
		LevelNode past = data.Get(401);
		// Level 401 comes back as one of the nodes 300 to 400, keeping that node's level.
		assertTrue(past.level >= 300 && past.level <= 400);
		assertEquals(0, past.info.realLevel);
	}

	@Test
	public void shippedFreeLevelsCoverFourHundredLevels() throws Exception {
		String text = new String(Files.readAllBytes(Paths.get("default/data/level_free.json")), "UTF-8");
		LevelData data = new Json().fromJson(LevelData.class, text);
		for(int level = 1; level <= 400; level++){
			LevelNode node = data.Get(level);
			assertEquals(level, node.level);
			assertEquals(1, node.info.realLevel);
			assertEquals(0, node.amount % 3);
			assertTrue(node.amount >= node.numberOfType * 3);
		}
	}

	@Test
	public void infoNodeWritesResultsThenCounters() {
		InfoNode info = new InfoNode();
		info.numHint = 2;
		JsonValue won = new JsonValue(JsonValue.ValueType.object);
		info.Completed(40, 3, 120, 5, won);
		// completeTime must be the first child, so results are written before counters such as
		// numHint.
		assertEquals("completeTime", won.child.name);
		assertEquals(3, won.getInt("numStar"));
		assertEquals(2, won.getInt("numHint"));

		JsonValue lost = new JsonValue(JsonValue.ValueType.object);
		info.Failed(12, 30, "timeout", lost);
		assertEquals(12, lost.getInt("leftAmount"));
		assertEquals(30, lost.getInt("leftDuration"));
		assertEquals("timeout", lost.getString("failReason"));
		assertEquals(2, lost.getInt("numHint"));
	}
}
