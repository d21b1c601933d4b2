/*
 * Models the slot tray of a tile-match round. list keeps slot order while detail groups the same
 * blocks by id; Destroy clears matches from detail only, so callers then drop the returned blocks
 * from list with RemoveFromList. The magnet id comes from the getMagnetID callback on every check,
 * and magnet matches also pull blocks from the Board. maxNum caps the slot count for OutSlot and
 * for hint planning.
 */
package IxneTix.Model;

import CalmeVo.GDX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Resolve {
	public class Result {
		public int kind;
		public List<Block> destroy;
		public List<Block> onBoard;

		public Result(int kind, List<Block> destroy, List<Block> onBoard) {
			super();
			this.kind = kind;
			this.destroy = destroy;
			this.onBoard = onBoard;
		}
	}

	public List<Block> list = new ArrayList<>();
	private Map<Integer, List<Block>> detail = new HashMap<>();

	public GDX.Func<Integer> getMagnetID;
	public int maxNum = 7;

	/**
	 * Returns the whole of the first group, in map order, holding at least minBlockAmount blocks,
	 * so a group of four yields all four; the result is empty when none qualifies.
	 */
	private List<Block> GetBlocks(int minBlockAmount){
		List<Block> result = new ArrayList<>();
		for(List<Block> group : detail.values()){
			if(group.size() >= minBlockAmount){
				result.addAll(group);
				break;
			}
		}
		return result;
	}

	/**
	 * Same search, but skips the magnet id's group.
	 */
	private List<Block> GetBlocks_ByMagnet(int minBlockAmount){
		List<Block> result = new ArrayList<>();
		for(int id : detail.keySet()){
			if(!IsMagnet(id) && detail.get(id).size() >= minBlockAmount){
				result.addAll(detail.get(id));
				break;
			}
		}
		return result;
	}

	private boolean HasMagnet(){
		return detail.containsKey(getMagnetID.Run()) && detail.get(getMagnetID.Run()).size() > 0;
	}

	/**
	 * A negative index appends; otherwise the block is inserted there and later slots shift right,
	 * which lets GetNearestIndex place a block beside others of its id.
	 */
	public void AddBlock(int index, Block block){
		if(!detail.containsKey(block.id)){
			detail.put(block.id, new ArrayList<>());
		}
		detail.get(block.id).add(block);

		if(index < 0){
			list.add(block);
		}
		else{
			list.add(index, block);
		}
	}

	/**
	 * Result kind 0 means a plain triple was cleared. Kind 2 means a magnet triple, which also pulls
	 * up to three board blocks of a matchable id. Kind 1 means one magnet plus a pair, with one more
	 * block of that id taken from the board. Returns null when nothing resolves. Only detail is
	 * trimmed here, not list.
	 */
	public Result Destroy(Board board){
		List<Block> destroy0 = GetBlocks(3);

		if(destroy0.size() >= 3){
			int typeID = destroy0.get(0).id;
			detail.get(typeID).removeAll(destroy0);
			if(IsMagnet(typeID)){
				List<Block> destroy2 = board.GetBlocks(board.GetMatchID(), 3);
				for (Block block : destroy2){
					board.Remove(block);
				}
				return new Result(2, destroy0, destroy2);
			}
			return new Result(0, destroy0, null);
		}

		if(HasMagnet()){
			Block blockMagnet = detail.get(getMagnetID.Run()).get(0);
			List<Block> destroy1 = GetBlocks_ByMagnet(2);
			if(destroy1.size() >= 2){
				detail.get(getMagnetID.Run()).remove(blockMagnet);
				int typeID = destroy1.get(0).id;
				detail.get(typeID).removeAll(destroy1);
				destroy1.add(0, blockMagnet);

				List<Block> onBoard = new ArrayList<>();
				// The board must hold at least one block of typeID at this point.
				Block move1 = board.GetFirstBlock(typeID);
				onBoard.add(move1);
				board.Remove(move1);

				return new Result(1, destroy1, onBoard);
			}
		}
		return null;
	}

	public boolean Empty(){
		return Size() <= 0;
	}

	public Block GetBlockModel(int index){
		return list.get(index);
	}

	/**
	 * Returns the position just after the last slot with this id, or -1 when no slot has it,
	 * matching AddBlock's append case.
	 */
	public int GetNearestIndex(int id){
		int index = -1;
		for(int i=0;i<list.size();i++){
			if(list.get(i).id == id){
				index = i + 1;
			}
		}
		return index;
	}

	public List<Block> GetResolveToHint(Board board) {
		if(list.size() <= 0){
			return board.GetBlocks(board.GetMatchID(), 3);
		}

		int max = 0;
		int maxID = -1;
		for (int id : detail.keySet()){
			if(detail.get(id).size() > max){
				max = detail.get(id).size();
				maxID = id;
			}
		}

		// With maxNum 7, a best group of one and six filled slots returns null, since the two
		// blocks needed would not fit.
		if(max == 1 && list.size() >= maxNum - max){
			return null;
		}
		if(maxID == -1){
			return null;
		}

		// Asks the board for the blocks that would complete a triple: one when two are held, two
		// when one is held.
		int blockAmount = 3 - max;
		return board.GetBlocks(maxID, blockAmount);
	}

	/**
	 * Scans from the end for the last slot block still in detail, so blocks already cleared but
	 * not yet removed from list are skipped; null if none.
	 */
	public Block GetTail() {
		for(int i=list.size() - 1;i>=0;i--){
			Block block = list.get(i);
			if(detail.get(block.id).contains(block)){
				return block;
			}
		}
		return null;
	}

	public boolean HasMatch(){
		for (List<Block> blocks : detail.values()){
			if(blocks.size() >= 3){
				return true;
			}
		}
		return false;
	}

	public boolean IsMagnet(int typeID){
		return (getMagnetID.Run() == typeID);
	}

	public boolean OutSlot() {
		return list.size() >= maxNum;
	}

	public void Remove(Block block){
		list.remove(block);
		detail.get(block.id).remove(block);
	}

	public void RemoveFromList(List<Block> blocks) {
		list.removeAll(blocks);
	}

	public int Size(){
		return list.size();
	}

	/**
	 * Removes the group from detail only, keyed by its first block's id.
	 */
	public void Remove(List<Block> group){
		int id = group.get(0).id;
		detail.get(id).removeAll(group);
	}
}
