/*
 * Collects per-level counters for boosters, timing and a real-level flag, and writes them as
 * children of a JSON object the caller supplies. Completed and Failed first add their own outcome
 * fields and then call AddToJson, so each report carries the result plus all counters.
 */
package IxneTix.Model;

import com.badlogic.gdx.utils.JsonValue;

public class InfoNode {
	public int coinTime, videoTime;
	public int numUndo, numHint, numShuffle, numTime, numFreeze, numMagnet;
	public int addSlot;
	public int realLevel;
	
	public void AddToJson(JsonValue json){
		json.addChild("numUndo", new JsonValue(numUndo));
		json.addChild("numHint", new JsonValue(numHint));
		json.addChild("numFreeze", new JsonValue(numFreeze));
		json.addChild("numShuffle", new JsonValue(numShuffle));
		json.addChild("numMagnet", new JsonValue(numMagnet));
		json.addChild("numTime", new JsonValue(numTime));
		json.addChild("addSlot", new JsonValue(addSlot));
		
		json.addChild("videoTime", new JsonValue(videoTime));
		json.addChild("coinTime", new JsonValue(coinTime));
		
		json.addChild("realLevel", new JsonValue(realLevel));
	}
	
	/**
	 * numCombo is written under the key maxCombo.
	 */
	public void Completed(int completeTime, int numStar, int numScore, int numCombo, JsonValue json){
		json.addChild("completeTime", new JsonValue(completeTime));
		json.addChild("numStar", new JsonValue(numStar));
		json.addChild("nunScore", new JsonValue(numScore));
		json.addChild("maxCombo", new JsonValue(numCombo));
		
		AddToJson(json);
	}

	/**
	 * leftTime is written under the key leftDuration, and failReason is stored as a string value.
	 */
	public void Failed(int leftAmount, int leftTime, String failReason, JsonValue json){
		json.addChild("leftAmount", new JsonValue(leftAmount));
		json.addChild("leftDuration", new JsonValue(leftTime));
		json.addChild("failReason", new JsonValue(failReason));
		
		AddToJson(json);
	}
	
	
}
