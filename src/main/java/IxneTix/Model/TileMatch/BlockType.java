/*
 * Pairs a type id with a count, and ToJson and the JSON constructor use the same id and amount
 * keys, so an instance round-trips.
 */
package IxneTix.Model.TileMatch;

import com.badlogic.gdx.utils.JsonValue;

public class BlockType {
	public int id, amount;

	public JsonValue ToJson(){
		JsonValue json = new JsonValue(JsonValue.ValueType.object);
		json.addChild("id", new JsonValue(id));
		json.addChild("amount", new JsonValue(amount));
		return json;
	}

	public BlockType(int id, int amount) {
		super();
		this.id = id;
		this.amount = amount;
	}

	public BlockType(JsonValue json) {
		this.id = json.getInt("id");
		this.amount = json.getInt("amount");
	}

}
