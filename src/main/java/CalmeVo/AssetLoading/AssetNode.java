package CalmeVo.AssetLoading;

import com.badlogic.gdx.files.FileHandle;

/** One file of a package: its name (file name without extension), path, extension and kind. */
public class AssetNode {
    public enum Kind { Texture, Atlas, Sound, Music, Particle, Font, Shader, Data, Spine }

    public String name, url, extension;
    public Kind kind;

    public AssetNode() {}

    public AssetNode(FileHandle file, Kind kind) {
        name = file.nameWithoutExtension();
        url = file.path();
        extension = file.extension();
        this.kind = kind;
    }

    /** The kind of a file by its extension and folder; null for a file that is no asset (an atlas page). */
    public static Kind KindOf(FileHandle file) {
        String folder = file.parent().name();
        switch (file.extension().toLowerCase()) {
            case "png": case "jpg": return file.sibling(file.nameWithoutExtension() + ".atlas").exists() ? null : Kind.Texture;
            case "atlas": return folder.equals("spine") ? null : Kind.Atlas;
            case "wav": case "ogg": case "mp3": return folder.equals("music") ? Kind.Music : Kind.Sound;
            case "p": return Kind.Particle;
            case "fnt": return Kind.Font;
            case "frag": case "vert": return Kind.Shader;
            case "skel": return Kind.Spine;
            case "json": case "txt": return folder.equals("spine") ? Kind.Spine : Kind.Data;
            default: return null;
        }
    }
}
