package Extend.Spine;

import l.b.a.q.c;
import l.b.a.q.f.b;
import l.b.a.q.f.e_2;
import l.b.a.u.s.m_2;
import l.e.a.o_2;
import l.e.a.p_2;
import l.e.a.q_2;

/**
 * The result is held in a field between loadAsync and loadSync, so one instance handles one file
 * at a time.
 */
public class SkeletonDataLoader extends b<p_2, SkeletonDataLoader.SkeletonDataLoaderParameter> {
    public p_2 skeletonData;
    public SkeletonDataLoader(e_2 resolver){
        super(resolver);
    }

    @Override
    public l.b.a.z.a<l.b.a.q.a> getDependencies(String fileName, l.b.a.t.a file, SkeletonDataLoaderParameter parameter){
        l.b.a.z.a<l.b.a.q.a> dependencies = new l.b.a.z.a<l.b.a.q.a>();
        // The atlas is declared as a dependency so that loadAsync can fetch it from the manager by
        // the same name.
        dependencies.b(new l.b.a.q.a<>(parameter.atlasName, m_2.class));
        return dependencies;
    };

    @Override
    public void loadAsync(l.b.a.q.e_2 manager, String fileName, l.b.a.t.a file, SkeletonDataLoaderParameter parameter){
        // Cleared first, so a failed parse cannot return the previous file's skeleton.
        this.skeletonData = null;
        m_2 atlas = manager.x(parameter.atlasName, m_2.class);
        // A "skel" extension in any letter case uses the binary reader. Every other extension is
        // parsed as JSON.
        if(file.d().toLowerCase().equals("skel")){
            o_2 binary = new o_2(atlas);
            binary.j(parameter.scale);
            this.skeletonData = binary.f(file);
        }else{
            q_2 json = new q_2(atlas);
            json.g(parameter.scale);

            this.skeletonData = json.e(file);
        }
    }

    @Override
    public p_2 loadSync(l.b.a.q.e_2 manager, String fileName, l.b.a.t.a file, SkeletonDataLoaderParameter parameter){
        return skeletonData;
    };

    public static class SkeletonDataLoaderParameter extends c<p_2>{
        public String atlasName; //atlas file
        public float scale;

        public SkeletonDataLoaderParameter(String atlasName, float scale) {
            this.atlasName = atlasName;
            this.scale = scale;
        }
        /**
         * Scale defaults to 1f. Assets2 always uses this constructor.
         */
        public SkeletonDataLoaderParameter(String atlasName){
            this(atlasName, 1f);
        };
    }
}
