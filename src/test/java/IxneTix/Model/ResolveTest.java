/*
 * Tests Resolve, the bar that blocks are added to: three of one id clear as kind 0, three magnets
 * pull a triple from the board as kind 2, and a magnet with a pair takes the pair's third from the
 * board as kind 1; it also covers the insertion index, hints, the tail and the full-bar check.
 */
package IxneTix.Model;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ResolveTest {
	private final Resolve resolve = new Resolve();
	{
		// Fixes the magnet id at 10000 so the tests can add magnets by that id.
		resolve.getMagnetID = () -> 10000;
	}

	private List<Block> add(int... ids) {
		List<Block> added = new ArrayList<>();
		for(int id : ids){
			Block block = new Block(id);
			resolve.AddBlock(-1, block);
			added.add(block);
		}
		return added;
	}

	@Test
	public void plainTripleClearsWithId0() {
		List<Block> pair = add(5, 5);
		// Two of an id are no match, so Destroy returns null.
		assertNull(resolve.Destroy(new Board()));
		Block third = add(5).get(0);
		Resolve.Result result = resolve.Destroy(new Board());
		assertEquals(0, result.kind);
		assertEquals(Arrays.asList(pair.get(0), pair.get(1), third), result.destroy);
		assertNull(result.onBoard);
		assertFalse(resolve.HasMatch());
	}

	@Test
	public void magnetTriplePullsThreeFromTheBoard() {
		Board board = BoardTest.board(7, 8, 7, 7);
		add(10000, 10000, 10000);
		Resolve.Result result = resolve.Destroy(board);
		assertEquals(2, result.kind);
		assertEquals(3, result.onBoard.size());
		for(Block block : result.onBoard) assertEquals(7, block.id);
		// From 7,8,7,7 the three 7s go, so only the 8 stays.
		assertEquals(1, board.blocks.size());
	}

	@Test
	public void magnetPlusPairTakesOneMoreFromTheBoard() {
		Board board = BoardTest.board(6, 4);
		Block onBoard = board.GetFirstBlock(4);
		List<Block> added = add(10000, 4, 4);
		Resolve.Result result = resolve.Destroy(board);
		assertEquals(1, result.kind);
		assertEquals(added, result.destroy);
		assertEquals(Arrays.asList(onBoard), result.onBoard);
		assertFalse(board.blocks.contains(onBoard));
	}

	@Test
	public void nearestIndexIsAfterTheLastOfTheId() {
		add(1, 2, 1, 3);
		// In 1,2,1,3 the last 1 sits at index 2, so the next 1 goes at 3; an absent id gives -1.
		assertEquals(3, resolve.GetNearestIndex(1));
		assertEquals(-1, resolve.GetNearestIndex(9));
	}

	@Test
	public void hintFromAnEmptyBarIsABoardTriple() {
		List<Block> hint = resolve.GetResolveToHint(BoardTest.board(2, 3, 2, 2));
		assertEquals(3, hint.size());
		for(Block block : hint) assertEquals(2, block.id);
	}

	@Test
	public void hintTopsUpTheLargestGroupUnlessTheBarIsFullOfSingles() {
		add(6, 6, 8);
		List<Block> hint = resolve.GetResolveToHint(BoardTest.board(8, 6, 6));
		assertEquals(1, hint.size());
		assertEquals(6, hint.get(0).id);

		Resolve singles = new Resolve();
		for(int id = 1; id <= 6; id++) singles.AddBlock(-1, new Block(id));
		// Six different ids on the bar give no hint even though the board holds two 1s.
		assertNull(singles.GetResolveToHint(BoardTest.board(1, 1)));
	}

	@Test
	public void tailSkipsMatchedBlocks() {
		Block first = add(9).get(0);
		add(5, 5, 5);
		resolve.Destroy(new Board());
		// The three matched 5s still count in Size, but GetTail skips them and returns the 9.
		assertEquals(4, resolve.Size());
		assertSame(first, resolve.GetTail());
	}

	@Test
	public void barIsFullAtMaxNum() {
		add(1, 2, 3, 4, 5, 6);
		assertFalse(resolve.OutSlot());
		add(7);
		assertTrue(resolve.OutSlot());
	}
}
