package Extend.Spine;

import CalmeVo.AssetLoading.AssetNode;
import CalmeVo.Assets;

import com.esotericsoftware.spine.SkeletonData;

public class Assets2 extends Assets {
    public Assets2(){
        super();
        // Registers the skeleton loader for SkeletonData, which the Spine branch below relies on.
        this.manager.setLoader(SkeletonData.class, new SkeletonDataLoader(this.manager.getFileHandleResolver()));
    };
    @Override
    public void Load(AssetNode node){
        // A url already known to the manager is not queued again.
        if(this.manager.contains(node.url)){
            return;
        }
        if(node.kind == AssetNode.Kind.Spine){
            // The atlas path swaps the extension at the end of the url for "atlas".
            String atlas = node.url.substring(0, node.url.lastIndexOf(node.extension)) + "atlas";
            SkeletonDataLoader.SkeletonDataLoaderParameter parameter = new SkeletonDataLoader.SkeletonDataLoaderParameter(atlas);
            this.manager.load(node.url, SkeletonData.class, parameter);
        }else{
            super.Load(node);
        }
    };
}
