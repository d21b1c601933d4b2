/*
 * Keeps every block in a flat list and also groups them by id in map, so lookups by type need no
 * scan. Add and Remove keep both structures in step, and GetMatchID picks a random id that has at
 * least three blocks, or -1 when none does.
 */
package IxneTix.Model;

import CalmeVo.GDX;
import CalmeVo.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Board {
	public List<Block> blocks = new ArrayList<>();
	public Map<Integer, List<Block>> map = new HashMap<>();

	public void Add(Block block){
		blocks.add(block);
		if(!map.containsKey(block.id)){
			map.put(block.id, new ArrayList<>());
		}
		map.get(block.id).add(block);
	}

	public void For(GDX.Runnable<Block> run){
		Util.For(blocks, run);
	}

	/**
	 * Returns the live grouped list, or null for an id never added.
	 */
	public List<Block> GetBlocks(int id){
		return map.get(id);
	}

	public Block GetFirstBlock(int id){
		return map.get(id).get(0);
	}

	public int GetMatchID() {
		List<Integer> keyList = new ArrayList<>(map.keySet());
		Collections.shuffle(keyList);
		for (int typeID : keyList){
			if(map.get(typeID).size() >= 3){
				return typeID;
			}
		}
		return -1;
	}

	public void Remove(Block block){
		blocks.remove(block);
		map.get(block.id).remove(block);
	}

	/**
	 * Copies at most maxAmount blocks of that id, in group order.
	 */
	public List<Block> GetBlocks(int id, int maxAmount) {
		List<Block> list = new ArrayList<>();
		for (Block block : GetBlocks(id)){
			list.add(block);
			if(list.size() >= maxAmount){
				break;
			}
		}
		return list;
	}

}
