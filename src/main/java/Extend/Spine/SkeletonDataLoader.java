/*
 * Asynchronous AssetManager loader for Spine SkeletonData. The manager first loads the atlas named
 * in the parameter as a dependency. loadAsync then reads the skeleton file against that atlas and
 * stores the result in a field. loadSync returns that field, so the two steps rely on running in
 * order on the same loader instance.
 */
package Extend.Spine;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class SkeletonDataLoader extends AsynchronousAssetLoader<SkeletonData, SkeletonDataLoader.SkeletonDataLoaderParameter> {
    public SkeletonData skeletonData;
    public SkeletonDataLoader(FileHandleResolver resolver){
        super(resolver);
    }

    /**
     * Declaring the atlas as a dependency makes the manager load it before loadAsync, which then
     * fetches it with manager.get.
     */
    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkeletonDataLoaderParameter parameter){
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        dependencies.add(new AssetDescriptor<>(parameter.atlasName, TextureAtlas.class));
        return dependencies;
    };

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, SkeletonDataLoaderParameter parameter){
        // Cleared first so data from an earlier load is not returned for this one.
        this.skeletonData = null;
        TextureAtlas atlas = manager.get(parameter.atlasName, TextureAtlas.class);
        // The extension check ignores case and picks the reader: "hero.SKEL" is read as binary,
        // while any other extension, such as "hero.json", is read as JSON.
        if(file.extension().toLowerCase().equals("skel")){
            SkeletonBinary binary = new SkeletonBinary(atlas);
            binary.setScale(parameter.scale);
            this.skeletonData = binary.readSkeletonData(file);
        }else{
            SkeletonJson json = new SkeletonJson(atlas);
            json.setScale(parameter.scale);

            this.skeletonData = json.readSkeletonData(file);
        }
    }

    /**
     * Returns whatever loadAsync stored for this load.
     */
    @Override
    public SkeletonData loadSync(AssetManager manager, String fileName, FileHandle file, SkeletonDataLoaderParameter parameter){
        return skeletonData;
    };

    public static class SkeletonDataLoaderParameter extends AssetLoaderParameters<SkeletonData>{
        public String atlasName; //atlas file
        public float scale;

        public SkeletonDataLoaderParameter(String atlasName, float scale) {
            this.atlasName = atlasName;
            this.scale = scale;
        }
        /**
         * Uses a scale of 1, leaving the skeleton at its authored size.
         */
        public SkeletonDataLoaderParameter(String atlasName){
            this(atlasName, 1f);
        };
    }
}
