/*
 * Tests Board1, which lays out a LevelNode1's layer strings with one block per x and rows split by
 * '/'. Upper blocks cover and deactivate the cells below them until they are removed. Also
 * checked: ids in triples with a fixed magnet count, Shuffle, hidden types, LevelData1 parsing and
 * reuse, the shipped boards and BlockType JSON.
 */
package IxneTix.Model.TileMatch;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import IxneTix.Model.Block;

public class Board1Test {
	/**
	 * Layer strings go from the bottom layer up.
	 */
	static Board1 board(int numberOfType, int width, int height, List<BlockType> types, String... layers) {
		LevelNode1 node = new LevelNode1();
		node.numberOfType = numberOfType;
		node.width = width;
		node.height = height;
		node.types.addAll(types);
		node.layerData = layers;
		return new Board1(node);
	}

	static Map<Integer, Integer> counts(Board1 board) {
		Map<Integer, Integer> counts = new HashMap<>();
		for(Block block : board.blocks) counts.merge(block.id, 1, Integer::sum);
		return counts;
	}

	/** Layer 1's one block sits over the 2x2 cells at the left of layer 0. */
	private final Board1 stacked = board(3, 4, 2, Arrays.asList(), "xxxx/xxxx", "x");

	@Test
	public void layersComeFromLayerStringsAndCoveredBlocksAreInactive() {
		assertEquals(2, stacked.layers.size());
		// Eight cells in layer 0 plus one in layer 1.
		assertEquals(9, stacked.total);
		assertNull(stacked.GetBlock(1, 1, 0));
		Block top = stacked.GetBlock(1, 0, 0);
		assertTrue(top.active);
		assertEquals(1f, top.percent, 1e-6);
		for(Block block : stacked.layers.get(0).list){
			assertEquals(block.x >= 2, block.active);
			// Bottom blocks have percent 0.6 whether covered or not, against 1 for the top layer.
			assertEquals(0.6f, block.percent, 1e-6);
		}
	}

	@Test
	public void removalUncoversAndUndoCoversAgain() {
		Block top = stacked.GetBlock(1, 0, 0);
		stacked.RemoveBlock(top);
		assertTrue(stacked.GetBlock(0, 0, 1).active);
		assertTrue(stacked.GetBlock(0, 1, 0).active);
		stacked.AddBlock(top);
		// Re-adding the top block covers its cells again and the count is back to 9.
		assertFalse(stacked.GetBlock(0, 1, 1).active);
		assertEquals(9, stacked.blocks.size());
	}

	@Test
	public void idsAreFilledInThreesWithTheMagnetAmount() {
		Board1 board = board(4, 6, 3, Arrays.asList(new BlockType(10000, 3)), "xxxxxx/xxxxxx/xxxxxx");
		Map<Integer, Integer> counts = counts(board);
		assertEquals(3, (int) counts.get(10000));
		assertNull(counts.get(0));
		for(int count : counts.values()) assertEquals(0, count % 3);
		// 18 cells give amount 18: one magnet triple, with the rest split among the types in
		// threes.
		assertEquals(18, board.node.amount);
	}

	@Test
	public void shuffleKeepsEachIdsCount() {
		Board1 board = board(4, 6, 3, Arrays.asList(), "xxxxxx/xxxxxx/xxxxxx");
		Map<Integer, Integer> before = counts(board);
		board.Shuffle();
		assertEquals(before, counts(board));
		for(Block block : board.blocks) assertTrue(board.map.get(block.id).contains(block));
	}

	@Test
	public void hiddenTypeHidesItsAmountOfBlocks() {
		Board1 board = board(3, 4, 2, Arrays.asList(new BlockType(51, 4)), "xxxx/xxxx", "x");
		int hidden = 0;
		for(Block block : board.blocks) if(block.hide) hidden++;
		assertEquals(4, hidden);
		// Four blocks carry hide, and id 51 gets no group in the map.
		assertNull(board.map.get(51));
	}

	@Test
	public void levelData1IsOneBasedAndReusesBoardsPastItsData() {
		LevelData1 data = new LevelData1("[{\"width\":4,\"height\":2,\"layerData\":[\"xxx\"]},"
				+ "{\"numberOfType\":2,\"layerData\":[\"xxx/xxx\"],\"types\":[{\"id\":51,\"amount\":3}]}]");
		LevelNode1 second = data.Get(2);
		assertEquals(2, second.level);
		assertEquals(1, second.info.realLevel);
		assertEquals(51, second.types.get(0).id);
		// Level 3 lies past the two entries, so it reuses the first board (width 4, layer xxx)
		// with level 3 and realLevel 0.
		LevelNode1 past = data.Get(3);
		assertEquals(3, past.level);
		assertEquals(0, past.info.realLevel);
		assertArrayEquals(new String[]{"xxx"}, past.layerData);
		assertEquals(4, past.width);
	}

	@Test
	public void shippedBoardsCanBeCleared() throws Exception {
		LevelData1 data = new LevelData1(new String(Files.readAllBytes(Paths.get("default/data/levelData.json")), "UTF-8"));
		int level = 1;
		// Walks up from level 1 while realLevel stays 1, so every board in the file is built,
		// stopping at the first reused one.
		for(LevelNode1 node = data.Get(level); node.info.realLevel == 1; node = data.Get(++level)){
			Board1 board = new Board1(node);
			// Each board must place exactly its amount of blocks, all in triples, so that it can
			// be cleared.
			assertEquals(node.amount, board.blocks.size());
			for(int count : counts(board).values()) assertEquals(0, count % 3);
		}
		assertTrue(level > 5);
	}

	@Test
	public void blockTypeJsonRoundTrips() {
		BlockType type = new BlockType(new BlockType(51, 6).ToJson());
		assertEquals(51, type.id);
		assertEquals(6, type.amount);
	}
}
