/*
 * Keeps level progress and settings as static state backed by preferences: the highest reached
 * level, the current level, stars per level and the chosen background. The background listener is
 * told on registration and on each change. Block types for a level are picked from one of eight
 * fixed type groups.
 */
package app.match;

import CalmeVo.GDX;
import CalmeVo.Util;

import IxneTix.Model.LevelNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LevelConfig {
    /**
     * Read once when the class loads; advanceLevel is the only method that writes it back.
     */
    public static int highestLevel = GDX.GetPrefInteger("level", 1);
    public static GDX.Runnable<Integer> bgListener;
    public static int currentLevel = highestLevel;

    public static int getStars(int level) {
        return GDX.GetPrefInteger("star"+level, 0);
    }
    public static int blockTypeCount = 120;
    public static void setBgListener(GDX.Runnable<Integer> listener) {
        bgListener = listener;
        // The new listener is called at once with the stored background, without waiting for a
        // change.
        listener.Run(bgId);
    }
    public static int bgId = GDX.GetPrefInteger("bg_id", 0);
    public static void setBgId(int id) {
        bgId = id;
        GDX.SetPrefInteger("bg_id", id);
        if (bgListener != null) bgListener.Run(id);
    }

    public static void setStars(int level, int stars) {
        GDX.SetPrefInteger("star"+level, stars);
    }


    public static List<Integer> typeGroup0 = Arrays.asList(new Integer[]
            {15, 21, 27, 33, 41, 42, 46, 59, 73, 89, 91,  115 , 118}),
            typeGroup1 = Arrays.asList(new Integer[]
                    {4, 9, 12, 19, 39, 44, 55, 67, 70, 81, 94, 110, 119}),
            typeGroup2 = Arrays.asList(new Integer[]
                    {1, 2, 5, 20, 28, 30, 45, 69, 71, 72, 87, 96, 109 }),
            typeGroup3 = Arrays.asList(new Integer[]
                {3, 6, 8, 25, 31, 38, 67, 77, 78, 84, 93, 98, 105, 114}),
            typeGroup4 = Arrays.asList(new Integer[]
                    {16, 49, 52, 58, 61, 62, 63, 76, 82, 86, 88, 97, 111}),
            typeGroup5 = Arrays.asList(new Integer[]
                {10, 13, 18, 23, 32, 34, 66, 74, 80, 100, 104, 112, 113, 117}),
            typeGroup6 = Arrays.asList(new Integer[]
                    {17, 22, 24, 29, 43, 53, 64, 65, 79, 90, 99, 106, 107}),
            typeGroup7 = Arrays.asList(new Integer[]
            {11, 35, 36, 47, 48, 50, 51, 54, 57, 92, 101, 102, 103, 116});
    public static List[] typeGroups =
            new List[]{typeGroup0, typeGroup1,typeGroup2,typeGroup3,typeGroup4,typeGroup5,typeGroup6,typeGroup7};
    public static List<Integer> pickTypes(LevelNode levelNode) {
        // The group is chosen by level modulo 8, e.g. level 10 uses typeGroup2. The copy is
        // shuffled, so the group list keeps its own order.
        int typeGroup = levelNode.level%typeGroups.length;
        List<Integer> arr = new ArrayList<>(typeGroups[typeGroup]);
        Collections.shuffle(arr);
        List<Integer> blockTypes = new ArrayList<>();
        int count = Math.min(levelNode.numberOfType, arr.size())-1;
        Util.For(0, count, i->blockTypes.add(arr.get(i)));
        return  blockTypes;
    }

    public static void setCurrentLevel(int level) {
        currentLevel = level;
    }

    public static void advanceLevel() {
        // Saves only when the current level passes the highest. For example, current 5 with
        // highest 5 becomes 6, and 6 is stored; replaying level 3 while the highest is 5 saves
        // nothing.
        if (++currentLevel <= highestLevel) return;
        GDX.SetPrefInteger("level", highestLevel = currentLevel);
    }
}
