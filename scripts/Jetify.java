// Renames an old support-library jar's references to AndroidX (the few packages listed), for AARs
// of scripts/android-libs.txt marked "jetify". Run: java -cp <asm>:<asm-commons> Jetify.java in.jar out.jar
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * MOVES and the anonymous Remapper in main share the class's only state; main streams the jar
 * entry by entry, renaming classes through that Remapper and copying everything else.
 */
public class Jetify {
    /**
     * Each pair is an internal-name prefix (slashes, not dots) and its replacement, tried in
     * order, with the first match winning; for example "android/support/v4/content/ContextCompat"
     * becomes "androidx/core/content/ContextCompat".
     */
    static final String[][] MOVES = {
            {"android/support/v7/app/", "androidx/appcompat/app/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/graphics/drawable/", "androidx/core/graphics/drawable/"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] move : MOVES) {
                    // The prefixes end in a slash, so classes of subpackages move too, while a
                    // package such as "android/support/v7/appx/" does not match.
                    if (name.startsWith(move[0])) {
                        return move[1] + name.substring(move[0].length());
                    }
                }
                // Names under none of the prefixes come back unchanged.
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // ZipInputStream reads only up to the end of the current entry, so this is exactly
                // that entry's bytes.
                byte[] bytes = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    // With flags 0 no frames or max stack sizes are recomputed; reading with flags
                    // 0 keeps the stack map frames, which ClassRemapper renames as it passes them
                    // through.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // A fresh ZipEntry keeps only the name, so sizes and checksums come from the
                // written bytes.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
    }
}
