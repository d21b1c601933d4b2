/*
 * Holds levels in order, looked up by a 1-based level number.
 */
package IxneTix.Model;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.MathUtils;

public class LevelData {
	private List<LevelNode> levels = new ArrayList<>();
	
	public void Add(LevelNode node){
		levels.add(node);
	}
	
	/**
	 * A level beyond the stored count falls back to a random stored level from 300 to 400 and
	 * leaves its realLevel flag as it was; only an in-range lookup sets it to 1.
	 */
	public LevelNode Get(int level){
		boolean realLevel = true;
		if(level > levels.size()){
			realLevel = false;
			level = MathUtils.random(300, 400);
		}
		
		LevelNode node = levels.get(level - 1);
		
		if(realLevel){
			node.info.realLevel = 1;
		}
		
		return node;
	}
	
	
}
