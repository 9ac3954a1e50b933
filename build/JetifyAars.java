// Rewrites the classes of AARs built on the old support libraries (android.support.*,
// android.arch.*) to AndroidX, as Jetifier does, so the app's AndroidX activities and fragments can
// be handed to them. Run in `initialize` after the AARs' classes are unzipped:
//   java -cp asm.jar:asm-commons.jar build/JetifyAars.java <aar dir> <classes dir>
// Every classes.jar under <aar dir>/*/ holding such references is written again, remapped, into
// <classes dir> (over the unzipped originals).
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class JetifyAars {

    /** Old name (a package, ending in '/', or a class) to its AndroidX name, as Jetifier maps them. */
    private static final Map<String, String> MAP = new LinkedHashMap<>();

    static {
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/arch/lifecycle/", "androidx/lifecycle/");
        MAP.put("android/support/customtabs/", "androidx/browser/customtabs/");
        MAP.put("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity");
        MAP.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        MAP.put("android/support/v4/app/JobIntentService", "androidx/core/app/JobIntentService");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        MAP.put("android/support/v7/widget/AppCompatImageView", "androidx/appcompat/widget/AppCompatImageView");
        MAP.put("android/support/design/widget/TextInputEditText", "com/google/android/material/textfield/TextInputEditText");
        MAP.put("android/support/design/R", "com/google/android/material/R");
    }

    private static final Remapper REMAPPER = new Remapper() {
        @Override
        public String map(String name) {
            for (Map.Entry<String, String> entry : MAP.entrySet()) {
                String from = entry.getKey();
                if (from.endsWith("/") ? name.startsWith(from)
                        : name.equals(from) || name.startsWith(from + "$")) {
                    return entry.getValue() + name.substring(from.length());
                }
            }
            return name;
        }
    };

    public static void main(String[] args) throws IOException {
        Path classesDir = Path.of(args[1]);
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(Path.of(args[0]))) {
            for (Path aar : aars) {
                Path jar = aar.resolve("classes.jar");
                if (Files.isRegularFile(jar) && needsRewrite(jar)) {
                    rewrite(jar, classesDir);
                }
            }
        }
    }

    /**
     * True for a jar that refers to the old names without holding such classes itself (AndroidX
     * libraries keep AIDL interfaces under android/support/ and are left as they are).
     */
    private static boolean needsRewrite(Path jar) throws IOException {
        boolean refers = false;
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                if (!entry.getName().endsWith(".class")) continue;
                if (entry.getName().startsWith("android/support/") || entry.getName().startsWith("android/arch/")) {
                    return false;
                }
                refers = refers || refersToOldNames(read(zip, entry));
            }
        }
        return refers;
    }

    private static boolean refersToOldNames(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        return text.contains("android/support/") || text.contains("android/arch/");
    }

    private static void rewrite(Path jar, Path classesDir) throws IOException {
        System.out.println("jetify: " + jar);
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                if (!entry.getName().endsWith(".class")) continue;
                ClassReader reader = new ClassReader(read(zip, entry));
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, REMAPPER), 0);
                Path out = classesDir.resolve(entry.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, writer.toByteArray());
            }
        }
    }

    private static byte[] read(ZipFile zip, ZipEntry entry) throws IOException {
        try (InputStream in = zip.getInputStream(entry)) {
            return in.readAllBytes();
        }
    }
}
