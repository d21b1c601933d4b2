package IxneTix.Model.TileMatch;

import CalmeVo.GDX;
import CalmeVo.Util;

import IxneTix.Model.Block;

import java.util.ArrayList;
import java.util.List;

/**
 * One layer of the layered board: a width x height grid, each cell empty or holding one block.
 * Odd layers sit half a cell right of and above the even ones.
 */
public class Layer {
	public int layer;
	public List<Block> list = new ArrayList<>();
	private final Block[][] grid;

	public Layer(int layer, int width, int height) {
		this.layer = layer;
		grid = new Block[width][height];
	}

	/**
	 * Returns null for an empty cell and for a cell outside the grid.
	 */
	public Block GetBlock(int x, int y) {
		if(x < 0 || y < 0 || x >= grid.length || y >= grid[x].length){
			return null;
		}
		return grid[x][y];
	}

	public void AddBlock(Block block) {
		grid[block.x][block.y] = block;
		list.add(block);
	}

	public void RemoveBlock(Block block) {
		grid[block.x][block.y] = null;
		list.remove(block);
	}

	public void ForBlocks(GDX.Runnable<Block> run) {
		Util.For(list, run);
	}

	/**
	 * Rows are separated by '/', top row first, so the last row is y = 0. Each 'x' is a block of
	 * id 0 at its column; any other character is an empty cell. Example: "x./.x" gives (0,1), (1,0).
	 */
	public void SetData(String data) {
		String[] rows = data.split("/");
		for(int r = 0; r < rows.length; r++){
			for(int x = 0; x < rows[r].length(); x++){
				if(rows[r].charAt(x) == 'x'){
					AddBlock(new Block(0, x, rows.length - 1 - r, layer));
				}
			}
		}
	}
}
