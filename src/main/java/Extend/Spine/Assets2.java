package Extend.Spine;

import CalmeVo.AssetLoading.AssetNode;
import CalmeVo.Assets;

import l.e.a.p_2;

public class Assets2 extends Assets {
    public Assets2(){
        super();
        // Registers the skeleton loader for p_2, which the Spine branch below relies on.
        this.manager.o0(p_2.class, new SkeletonDataLoader(this.manager.b0()));
    };
    @Override
    public void Load(AssetNode node){
        // A url already known to the manager is not queued again.
        if(this.manager.k0(node.url)){
            return;
        }
        if(node.kind == AssetNode.Kind.Spine){
            // The atlas path swaps the extension text for "atlas". String.replace changes every
            // occurrence, not only the ending.
            String atlas = node.url.replace(node.extension, "atlas");
            SkeletonDataLoader.SkeletonDataLoaderParameter parameter = new SkeletonDataLoader.SkeletonDataLoaderParameter(atlas);
            this.manager.m0(node.url, p_2.class, parameter);
        }else{
            super.Load(node);
        }
    };
}
