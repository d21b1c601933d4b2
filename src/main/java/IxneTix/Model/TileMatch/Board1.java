/*
 * A layered board built from a level's layer data. Construction assigns random ids to blocks whose
 * id is 0, hides some, and marks as active those blocks that no block in a higher layer overlaps.
 * Same-parity layers overlap cell for cell, while layers of different parity overlap in a 2x2
 * footprint. Each add or removal refreshes only the blocks beneath the changed one, since only
 * those can be uncovered, and the inherited map is rebuilt after ids are assigned or shuffled.
 */
package IxneTix.Model.TileMatch;

import CalmeVo.GDX;
import CalmeVo.Util;

import IxneTix.Model.Block;
import IxneTix.Model.Board;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Board1 extends Board {

	private static final int magnetID = 10000;
	public List<Layer> layers = new ArrayList<>();
	public int total;

	public LevelNode1 node;
	
	private boolean CheckBlock_Active(Block block){
		if(block.layer >= layers.size() - 1){
			return true;
		}
		
		for(int i = block.layer + 1; i < layers.size(); i++){
			if(CheckFrontBlockExist(block, i)){
				return false;
			}
		}
		
		return true;
		
	}
	
	/**
	 * For an odd layer gap, a block on an even layer looks at offsets of -1 and a block on an odd
	 * layer at +1. Example: a block at (3, 4) on layer 0 is covered on layer 1 by any of (3, 4),
	 * (2, 4), (3, 3) or (2, 3).
	 */
	private boolean CheckFrontBlockExist(Block block, int frontLayer) {
		int div = (frontLayer - block.layer) % 2;
		if(div == 0){
			return layers.get(frontLayer).GetBlock(block.x, block.y) != null;
		}
		
		if(block.layer % 2 == 0){
			return GetConnectedBlock(-1, block, frontLayer).size() > 0;
		}
		else{
			return GetConnectedBlock(1, block, frontLayer).size() > 0;
		}
	}

	@Override
	public void Add(Block block) {
		AddBlock(block);
	}
	
	/**
	 * The ids list repeats each id as many times as idMap counts it and is shuffled, then handed
	 * out in block order, so it must be at least as long as randomBlocks.
	 */
	private void FillRandomBlocks() {
		List<Block> randomBlocks = GetBlocksToRandom();
		Map<Integer, Integer> idMap = GetIDMap(randomBlocks.size());
		
		List<Integer> ids = new ArrayList<>();
		for(int id : idMap.keySet()){
			for(int i=0;i<idMap.get(id);i++){
				ids.add(id);
			}
		}
		Collections.shuffle(ids);
		
		int i = 0;
		for (Block block : randomBlocks){
			block.id = ids.get(i++);
		}
	}

	private List<Block> GetConnectedBlock(int direct, Block block, int layer){
		List<Block> list = new ArrayList<>();
		Block b = layers.get(layer).GetBlock(block.x, block.y);
		if(b != null){
			list.add(b);
		}
		b = layers.get(layer).GetBlock(block.x + direct, block.y);
		if(b != null){
			list.add(b);
		}
		b = layers.get(layer).GetBlock(block.x, block.y + direct);
		if(b != null){
			list.add(b);
		}
		b = layers.get(layer).GetBlock(block.x + direct, block.y + direct);
		if(b != null){
			list.add(b);
		}
		return list;
	}

	private List<Integer> GetIDList() {
		List<Integer> idList = new ArrayList<>();
		for (Block block : blocks){
			idList.add(block.id);
		}
		return idList;
	}

	/**
	 * The amount of a type with id 51, the last such entry if there are several, sets how many
	 * blocks are hidden; shuffling blocks first makes the hidden ones the first hiddenCount of a
	 * random order.
	 */
	private void InitHiddenBlocks() {
		int hiddenCount = 0;
		for(BlockType type : node.types){
			if(type.id == 51){
				hiddenCount = type.amount;
			}
		}
		
		Collections.shuffle(blocks);
		Util.For(0, hiddenCount - 1, index -> {
			hideBlock(index);
		});
		
		
	}
	private void hideBlock(Integer index) {
		blocks.get(index).hide = true;
	}

	/**
	 * A block already in its layer is ignored, so duplicates never enter blocks or map.
	 */
	public void AddBlock(Block block) {
		Layer layer = layers.get(block.layer);
		if(layer.list.contains(block)){
			return;
		}
		
		layer.AddBlock(block);
		blocks.add(block);
		AddDetail(block);
		
		RefreshConnect_At(block);
	}

	public void AddDetail(Block block){
		if(!map.containsKey(block.id)){
			map.put(block.id, new ArrayList<>());
		}
		map.get(block.id).add(block);
	}

	public boolean Contain(Block block){
		return layers.get(block.layer).list.contains(block);
	}

	public void ForBlocks(GDX.Runnable<Block> run){
		ForLayer(layer -> layer.ForBlocks(run));
	}

	public void ForLayer(GDX.Runnable<Layer> run){
		for(Layer layer : layers){
			run.Run(layer);
		}
	}

	public Block GetBlock(int layerIndex, int x, int y) {
		return layers.get(layerIndex).GetBlock(x, y);
	}

	public int GetBlocksNumber_Left() {
		return blocks.size();
	}

	@Override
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

	public List<Block> GetBlocksToRandom() {
		List<Block> randomBlocks = new ArrayList<>();
		for(Block block : this.blocks){
			if(block.id != 0){
				continue;
			}
			
			randomBlocks.add(block);
		}
		return randomBlocks;
	}

	/**
	 * Splits total among ids 1..min(numberOfType, 24) in multiples of three, with the last id
	 * taking the remainder. At least one id is needed. Example: total 66 with 4 ids gives amountPerID
	 * 66 / 4 / 3 * 3 = 15 and 21 for id 4. delta is 2, so ids 1 and 2 get 18 and ids 3 and 4 get
	 * 15, still 66 in all.
	 */
	public Map<Integer, Integer> GetIDMap(int total) {
		List<Integer> idList = new ArrayList<>();
		int maxID = Math.min(node.numberOfType, 24);
		for(int id = 1; id <= maxID; id++){
			idList.add(id);
		}
		
		Map<Integer, Integer> idMap = new HashMap<>();
		// Each type other than 51 stores its amount under magnetID, overwriting any earlier one,
		// and takes that amount out of total before the split.
		for(BlockType type : node.types){
			if(type.id == 51){
				continue;
			}
			
			idMap.put(magnetID, type.amount);
			total -= type.amount;
			idList.remove((Integer) magnetID);
		}
		
		int amountPerID = total / idList.size() / 3 * 3;
		
		for (int id : idList){
			if(id == idList.get(idList.size() - 1)){
				idMap.put(id, total);
			}
			else{
				idMap.put(id, amountPerID);				
			}
			
			total -= amountPerID;
		}
		
		// Spread the last type's surplus over the first types in groups of three
		int lastID = idList.get(idList.size() - 1);
		// Because amountPerID <= total / count < amountPerID + 3, delta is always below the id count, so
		// idList.get(i) stays in range.
		int delta = (idMap.get(lastID) - amountPerID) / 3;
		if(delta > 0){
			idMap.put(lastID, amountPerID);
			
			for(int i=0;i<delta;i++){
				int amount = idMap.get(idList.get(i));
				idMap.put(idList.get(i), amount + 3);
			}
		}
		
		return idMap;
	}

	/**
	 * Example: with three layers range is 0.2, so layer 0 gives 0.4 and layer 2 gives 0.8.
	 */
	public float GetLayerColorPercent(Block block) {
		float range = 0.4f / (layers.size() - 1);
		return 0.2f + range * (block.layer + 1);
	}

	/**
	 * Returns a copy, empty for an unknown id, so callers can remove blocks while iterating over
	 * it.
	 */
	@Override
	public List<Block> GetBlocks(int id) {
		List<Block> list = new ArrayList<>();
		if(map.containsKey(id)){
			list.addAll(map.get(id));
		}
		
		return list;
	}

	/**
	 * Collects the overlapping blocks on layerIndex, then recurses down to layer 0, so the result
	 * holds every block beneath the given one at any depth.
	 */
	private List<Block> GetConnectedBlock(Block block, int layerIndex) {
		List<Block> list = new ArrayList<>();
		if(layerIndex < 0){
			return list;
		}
		
		int div = (block.layer - layerIndex) % 2;
		if(div == 0){
			Block b = layers.get(layerIndex).GetBlock(block.x, block.y);
			if(b != null){
				list.add(b);
			}
		}
		else{
			if(block.layer % 2 == 0){
				list.addAll(GetConnectedBlock(-1, block, layerIndex));
			}
			else{
				list.addAll(GetConnectedBlock(1, block, layerIndex));
			}
		}
		
		if(layerIndex > 0){
			list.addAll(GetConnectedBlock(block, layerIndex - 1));
		}
		
		return list;
	}

	public List<Block> GetConnectedBlock(Block block) {
		return GetConnectedBlock(block, block.layer - 1);
	}
	
	/**
	 * Unlike the base version, returns the first qualifying id in map iteration order, with no
	 * shuffling.
	 */
	@Override
	public int GetMatchID() {
		for (int id : map.keySet()) {
			if (map.get(id).size() >= 3) {
				return id;
			}
		}

		return -1;
	}

	/**
	 * Live key set; ids stay in it after their groups empty, since SubDetail removes blocks but
	 * never keys.
	 */
	public Set<Integer> GetTypeIDs(){
		return map.keySet();
	}

	/**
	 * Picks a random id whose group is non-empty and returns a copy of its blocks; at least one
	 * such id must exist.
	 */
	public List<Block> GetRandomKind() {
		List<Integer> idList = new ArrayList<>();
		for(int id : map.keySet()){
			if(map.get(id).size() > 0){
				idList.add(id);
			}
		}
		Collections.shuffle(idList);
		return GetBlocks(idList.get(0));
	}
	
	/**
	 * Layers are created in array order, so each string's index becomes its layer number, and
	 * blocks lists layer 0 first.
	 */
	public void InitLayers(String[] layerData) {
		for (String data : layerData){
				NewLayer().SetData(data);
		}
		for (Layer layer : layers){
			blocks.addAll(layer.list);
		}
	}

	public Board1() {
	}

	/**
	 * Order matters: ids must be filled before RefreshDetail groups by id, and InitHiddenBlocks
	 * shuffles blocks before RefreshConnect_All sets active flags and colors for every block.
	 */
	public Board1(LevelNode1 node) {
		this.node = node;
		InitLayers(node.layerData);
		
		FillRandomBlocks();
		RefreshDetail();
		InitHiddenBlocks();
		
		RefreshConnect_All();
		
		total = blocks.size();
		
		node.InitDuration(blocks.size());
		
		
	}

	public Layer NewLayer() {
		Layer layer = new Layer(layers.size(), node.width, node.height);
		layers.add(layer);
		return layer;
	}

	public void RefreshConnect_All(){
		for (Block block : blocks){
			boolean active = CheckBlock_Active(block);
			block.SetInfo(active, GetLayerColorPercent(block));
		}
	}

	/**
	 * The block itself is refreshed only while still on the board; after a removal only the blocks
	 * beneath it are updated.
	 */
	public void RefreshConnect_At(Block block){
		List<Block> list = GetConnectedBlock(block);
		if(blocks.contains(block)){
			list.add(block);
		}
		
		for (Block temp : list){
			boolean active = CheckBlock_Active(temp);
			temp.SetInfo(active, GetLayerColorPercent(temp));
		}
	}

	public void RefreshDetail() {
		map.clear();
		for (Block block : blocks){
			AddDetail(block);
		}
	}

	@Override
	public void Remove(Block block) {
		RemoveBlock(block);
	}

	public void RemoveBlock(Block block) {
		Layer layer = layers.get(block.layer);
		if(layer.list.contains(block) == false){
			return;
		}
		
		layer.RemoveBlock(block);
		blocks.remove(block);
		SubDetail(block);
		RefreshConnect_At(block);
	}

	/**
	 * Permutes the ids among the remaining blocks and rebuilds map; active flags are left alone
	 * because they depend on position, not on id.
	 */
	public void Shuffle() {
		List<Integer> idList = GetIDList();
		Collections.shuffle(idList);
		
		for(int i=0;i<idList.size();i++){
			blocks.get(i).id = idList.get(i);
		}
		
		RefreshDetail();
	}
	public void SubDetail(Block block){
		if(!map.containsKey(block.id)){
			return;
		}
		map.get(block.id).remove(block);
	}

}
