/*
 * Tests that Board keeps its block list and per-id groups in step, reports a match id only when
 * one id has three blocks, and that a capped GetBlocks returns the head of that id's group.
 */
package IxneTix.Model;

import static org.junit.Assert.*;

import org.junit.Test;

public class BoardTest {
	static Board board(int... ids) {
		Board board = new Board();
		for(int id : ids) board.Add(new Block(id));
		return board;
	}

	@Test
	public void removeKeepsListAndMapInStep() {
		// The duplicate id 1 checks that Remove takes out only the given block.
		Board board = board(1, 2, 1);
		Block first = board.GetFirstBlock(1);
		board.Remove(first);
		assertFalse(board.blocks.contains(first));
		assertEquals(2, board.blocks.size());
		assertEquals(1, board.GetBlocks(1).size());
		assertEquals(1, board.GetBlocks(2).size());
	}

	@Test
	public void matchIdNeedsThreeOfOneId() {
		assertEquals(-1, board(1, 1, 2, 2).GetMatchID());
		assertEquals(2, board(1, 2, 2, 2).GetMatchID());
	}

	@Test
	public void getBlocksStopsAtTheCap() {
		Board board = board(4, 4, 4, 4);
		assertEquals(board.GetBlocks(4).subList(0, 3), board.GetBlocks(4, 3));
		assertEquals(1, board(4).GetBlocks(4, 3).size());
	}
}
