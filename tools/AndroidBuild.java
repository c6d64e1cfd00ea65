/*
 * Prepares an Android project for a Maven build from the command line. In main mode it copies the
 * compiling sources into target/staged/java, unpacks the main AARs into target/classes, patches
 * their res folders for aapt v1, runs aapt to build resources.ap_, and writes R.java files into
 * the staged sources. In test mode it unpacks the test AARs and writes the properties file
 * Robolectric reads. unpackAars collects res folders and a package-to-R.txt map, which
 * buildResources turns into R classes through writeR. stageSources must run first, because it
 * wipes the folder the R files are written into.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android steps Maven has no plugin for, run with the JDK's source launcher:
 *   java tools/AndroidBuild.java main   stages src/main/java less build-excludes.txt, unpacks the main
 *                                       AARs' classes, builds the resource table with aapt and writes R.
 *   java tools/AndroidBuild.java test   unpacks the test AARs' classes and writes Robolectric's config.
 */
public class AndroidBuild {
    /**
     * Relative to the working directory, like the other relative paths here, so the tool has to be
     * started from the project root.
     */
    static final Path TARGET = Paths.get("target");
    /**
     * Framework resource table passed to aapt with -I so that android: attributes and resources
     * resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** R classes bundled with the sources, with their own ids. */
    static final Set<String> OWN_R = Set.of("androidx.activity", "androidx.asynclayoutinflater",
            "androidx.coordinatorlayout", "androidx.compose.ui.graphics");

    public static void main(String[] args) throws Exception {
        if (args[0].equals("main")) {
            stageSources();
            List<Path> resDirs = new ArrayList<>();
            Map<String, Path> libraryRTxt = new TreeMap<>();
            // Unpacking fills resDirs and libraryRTxt, the inputs to aapt and to the library R
            // classes, so it must come before buildResources; the TreeMap keeps libraries in
            // package order.
            unpackAars(TARGET.resolve("aars"), TARGET.resolve("classes"), resDirs, libraryRTxt);
            buildResources(resDirs, libraryRTxt);
        } else {
            // The test side needs only the classes, so res folders and R.txt paths go into
            // throwaway containers.
            unpackAars(TARGET.resolve("test-aars"), TARGET.resolve("test-classes"), new ArrayList<>(), new TreeMap<>());
            Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
            Files.createDirectories(config.getParent());
            Path root = Paths.get("").toAbsolutePath();
            // Paths are made absolute so Robolectric finds them from any working directory;
            // resources.ap_ is written by main mode, so main has to have run before the tests.
            Files.writeString(config, "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
                    + "android_merged_assets=" + root.resolve("src/main/assets") + "\n"
                    + "android_resource_apk=" + root.resolve("target/resources.ap_") + "\n"
                    + "android_custom_package=com.welnezo\n");
        }
    }

    /**
     * Copies the sources that compile into target/staged/java (build-excludes.txt lists the rest),
     * with the stand-ins for outside code from stubs/java.
     */
    static void stageSources() throws IOException {
        // Entries are paths relative to src/main/java with forward slashes, matched exactly; blank
        // lines and lines starting with # are ignored.
        Set<String> excluded = Files.readAllLines(Paths.get("build-excludes.txt")).stream()
                .map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toSet());
        Path out = TARGET.resolve("staged/java");
        // Cleared first so files removed from the sources, or newly excluded, do not linger from
        // an earlier run.
        deleteTree(out);
        stage(Paths.get("src/main/java"), out, excluded);
        stage(Paths.get("stubs/java"), out, Set.of());
    }

    static void stage(Path src, Path out, Set<String> excluded) throws IOException {
        if (!Files.isDirectory(src)) return;
        try (Stream<Path> files = Files.walk(src)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Backslashes become slashes so a Windows path still matches build-excludes.txt;
                // src/main/java/a/B.java becomes a/B.java.
                String rel = src.relativize(file).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path to = out.resolve(rel);
                Files.createDirectories(to.getParent());
                Files.copy(file, to);
            }
        }
    }

    /**
     * A missing aars folder leaves classes, resDirs and rTxt untouched; otherwise each .aar is
     * handled in turn: classes extracted, res patched and listed, and the manifest package mapped
     * to R.txt when both files exist.
     */
    static void unpackAars(Path aars, Path classes, List<Path> resDirs, Map<String, Path> rTxt) throws IOException {
        if (!Files.isDirectory(aars)) return;
        Path work = TARGET.resolve("aar-unpacked");
        List<Path> list;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorted so the -S order given to aapt, and which jar's class wins on a name clash, is
            // the same on every run.
            list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : list) {
            // foo-1.0.aar unpacks into aar-unpacked/foo-1.0, deleted first so stale files from an
            // older unpack do not survive.
            Path dir = work.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            deleteTree(dir);
            unzip(aar, dir);
            for (Path jar : jarsOf(dir)) unzipClasses(jar, classes);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                patchResources(res);
                resDirs.add(res);
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest) && Files.exists(dir.resolve("R.txt"))) {
                // The first package="..." in the manifest text is used; a manifest without one
                // gets no R class, and a repeated package keeps the later R.txt.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) rTxt.put(m.group(1), dir.resolve("R.txt"));
            }
        }
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    /** aapt v1 reads neither newer syntax nor resources that need API 31; those are rewritten or left out. */
    static void patchResources(Path res) throws IOException {
        try (Stream<Path> s = Files.list(res)) {
            for (Path folder : s.collect(Collectors.toList())) {
                Matcher v = Pattern.compile("-v(\\d+)").matcher(folder.getFileName().toString());
                // A qualifier such as values-v31 or drawable-night-v30 parses as 31 or 30 and the
                // whole folder is deleted; values-v29 and folders without -vN stay.
                if (v.find() && Integer.parseInt(v.group(1)) > 29) deleteTree(folder);
            }
        }
        // Macros are gathered from every XML file before any is rewritten, so a reference resolves
        // even when its macro is defined in another file; a later duplicate name overwrites an
        // earlier one.
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path xml : xmls) {
            Matcher m = macro.matcher(Files.readString(xml));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path xml : xmls) {
            String text = Files.readString(xml), before = text;
            // Only files directly inside a values* folder get the values rewrites; other resource
            // files have @id/ references turned into @+id/, so an id used before it is declared
            // still gets created.
            boolean values = xml.getParent().getFileName().toString().startsWith("values");
            if (values) {
                text = macro.matcher(text).replaceAll("");
                // <id name="x"/> becomes <item type="id" name="x"/>, and a dimen whose value ends
                // in % becomes an item of type dimen.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                // The format attribute is dropped from android: attribute declarations, whether it
                // comes after the name or before it.
                text = text.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]+\"", "$1")
                        .replaceAll("<attr format=\"[^\"]+\" name=\"android:", "<attr name=\"android:");
            } else {
                text = text.replace("\"@id/", "\"@+id/");
            }
            // android:lStar (API 31) is unknown to the API 29 framework table.
            text = text.replaceAll("<attr name=\"android:lStar\"\\s*/>", "").replaceAll("android:lStar=\"[^\"]*\"", "");
            // A macro reference is replaced only where it ends an attribute value or fills an
            // element's whole text: android:x="@macro/m", with m defined as 4dp, becomes
            // android:x="4dp".
            for (Map.Entry<String, String> e : macros.entrySet()) text = text.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                    .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            if (!text.equals(before)) Files.writeString(xml, text);
        }
    }

    static void buildResources(List<Path> libraryRes, Map<String, Path> libraryRTxt) throws Exception {
        Path gen = TARGET.resolve("staged/java"), rDir = TARGET.resolve("aapt");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m makes aapt create package folders under -J, and --auto-add-overlay lets library res
        // folders add entries that src/main/res lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "src/main/res"));
        for (Path res : libraryRes) { cmd.add("-S"); cmd.add(res.toString()); }
        cmd.addAll(List.of("-F", TARGET.resolve("resources.ap_").toString(), "-J", rDir.toString(),
                "--output-text-symbols", rDir.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the build before any R file is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Each R.txt line holds type (int or int[]), resource type, name and value; the limit of 4
        // keeps the spaces inside a value like { 0x7f010000, 0x7f010001 } in the last field.
        List<String[]> symbols = Files.readAllLines(rDir.resolve("R.txt")).stream()
                .map(l -> l.split(" ", 4)).collect(Collectors.toList());
        Map<String, String[]> byKey = new HashMap<>();
        // Keyed by resource type and name, such as "string app_name", so library symbols can be
        // looked up with the ids aapt assigned.
        for (String[] s : symbols) byKey.put(s[1] + " " + s[2], s);
        writeR(gen, "com.welnezo", symbols);
        // The app's feature packages share the app's resources.
        Set<String> appPackages = new TreeSet<>();
        // Every package named in an import of an R class under the app package, excluded sources
        // included, gets a copy of the app's R; the app package itself is removed below since it
        // was already written.
        Pattern imp = Pattern.compile("^import (com\\.welnezo[a-z_.]*)\\.R;?$", Pattern.MULTILINE);
        try (Stream<Path> s = Files.walk(Paths.get("src/main/java"))) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Matcher m = imp.matcher(Files.readString(f));
                while (m.find()) appPackages.add(m.group(1));
            }
        }
        appPackages.remove("com.welnezo");
        for (String pkg : appPackages) writeR(gen, pkg, symbols);
        for (Map.Entry<String, Path> lib : libraryRTxt.entrySet()) {
            // Libraries in OWN_R keep their bundled R classes, and one declaring the app package
            // would overwrite the app's R, so both are skipped.
            if (OWN_R.contains(lib.getKey()) || lib.getKey().equals("com.welnezo")) continue;
            List<String[]> own = new ArrayList<>();
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] s = line.split(" ", 4);
                if (s.length < 4) continue;
                // A styleable entry of an attribute left out for aapt (android:lStar) reads its app twin.
                String key = s[1] + " " + s[2], twin = s[1] + " " + s[2].replace("_android_", "_");
                if (byKey.containsKey(key)) own.add(byKey.get(key));
                else if (byKey.containsKey(twin)) own.add(new String[] {s[0], s[1], s[2], byKey.get(twin)[3]});
            }
            writeR(gen, lib.getKey(), own);
        }
    }

    /**
     * Groups symbols by resource type into nested classes in alphabetical order, keeping input
     * order within a type, and writes gen/<package path>/R.java; an empty list still yields an
     * empty R class.
     */
    static void writeR(Path gen, String pkg, List<String[]> symbols) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String[] s : symbols) {
            StringBuilder b = types.computeIfAbsent(s[1], t -> new StringBuilder());
            // Only the spaces just inside the braces go, so { 1, 2 } becomes {1, 2}.
            String value = s[0].equals("int[]") ? s[3].replace("{ ", "{").replace(" }", "}") : s[3];
            b.append("    public static final ").append(s[0]).append(' ').append(s[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            out.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, out.append("}\n"));
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path would leave the target folder, such as ../x, are
                // skipped along with directory entries; folders come from the file paths instead.
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // The jar manifest is skipped so jars do not overwrite each other's in the shared
                // classes folder; a later jar still replaces same-named classes of an earlier one.
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order visits children before their parents, so every directory is empty when
            // it is deleted.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
