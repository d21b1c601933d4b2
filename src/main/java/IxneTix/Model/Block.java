/*
 * A tile on the grid: id is its type, x, y and layer place it, and active, percent and hide hold
 * display state that boards update through SetInfo.
 */
package IxneTix.Model;

import com.badlogic.gdx.math.Vector2;

public class Block {
	public int id;
	public float percent;
	public boolean active = true;
	public int x, y;
	public int layer;
	public boolean hide;
	
	public Vector2 GetPos(){
		return new Vector2(x, y);
	}

	public void SetInfo(boolean active, float percent){
		this.active = active;
		this.percent = percent;
	}
	
	public Block(int id) {
		this.id = id;
	}
	
	public Block(int id, int x, int y, int layer) {
		super();
		this.id = id;
		this.x = x;
		this.y = y;
		this.layer = layer;
	}
	
}
