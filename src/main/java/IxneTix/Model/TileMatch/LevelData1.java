package IxneTix.Model.TileMatch;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The layered boards: a JSON array of LevelNode1 objects (see LevelNode1.SetJson). Level numbers
 * are 1-based. A level past the data reuses the boards in turn.
 */
public class LevelData1 {
	private final JsonValue boards;

	public LevelData1(String json) {
		boards = new JsonReader().parse(json);
	}

	/**
	 * Returns a new node on every call, so a board's changes never reach the data. Only a level
	 * inside the data gets realLevel set to 1.
	 */
	public LevelNode1 Get(int level) {
		LevelNode1 node = new LevelNode1();
		node.SetJson(boards.get((level - 1) % boards.size));
		node.level = level;
		if(level <= boards.size){
			node.info.realLevel = 1;
		}
		return node;
	}
}
