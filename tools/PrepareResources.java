/*
 * Each AAR in target/aars is opened once: its jars go to target/classes, its manifest package is
 * recorded, and its res entries are copied into a per-AAR folder, with values files rewritten and
 * layout ids collected on the way. A generated ids folder then declares the layout ids that no
 * values file declares. aapt gets the app resources first, then the library folders in priority
 * order, then the ids folder. The config file is written only once aapt has exited with status 0.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step, run by Maven before compiling: unpacks the AARs that maven-dependency-plugin copied to
 * target/aars (classes into target/classes, resources into target/aar-res), rewrites the library
 * resource syntax that Debian's aapt v1 cannot read, runs aapt over the app's manifest and resources
 * merged with the libraries' to make R and target/resources.ap_, and writes the test_config.properties
 * through which Robolectric finds them. Usage: java tools/PrepareResources.java PROJECT_DIR
 */
public class PrepareResources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Finds an API-level qualifier in a resource folder name; for example, "drawable-v31" yields
     * 31.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path aarRes = target.resolve("aar-res");
        Files.createDirectories(classes);
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting fixes the unpack order, so when two jars hold the same class path the later
            // AAR's copy wins.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        // A TreeSet keeps ids.xml in name order; valueIds is only used for lookups, so it can be a
        // HashSet.
        Set<String> layoutIds = new TreeSet<>();
        Set<String> valueIds = new HashSet<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = aarRes.resolve(name);
            // Clears this AAR's output from an earlier run, so files the AAR no longer contains do
            // not stay behind.
            deleteTree(res);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(e), classes);
                    } else if (n.equals("AndroidManifest.xml")) {
                        String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        // Only the first package attribute is taken; an AAR without one adds
                        // nothing to --extra-packages.
                        if (m.find()) packages.add(m.group(1));
                    } else if (n.startsWith("res/")) {
                        // Takes the folder name between "res/" and the next slash;
                        // "res/values-v31/values.xml" gives "values-v31", which matches 31 and is
                        // skipped.
                        Matcher v = VERSION.matcher(n.substring(4, n.indexOf('/', 4)));
                        if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                        Path out = res.resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Values files are rewritten before ids are collected, so <id> tags
                        // already turned into <item type="id"> count as declared.
                        if (n.matches("res/values[^/]*/.*\\.xml")) {
                            String xml = fixValues(new String(data, StandardCharsets.UTF_8));
                            collect(xml, Pattern.compile("<item type=\"id\" name=\"([^\"]+)\""), valueIds);
                            data = xml.getBytes(StandardCharsets.UTF_8);
                        } else if (n.matches("res/layout[^/]*/.*\\.xml")) {
                            collect(new String(data, StandardCharsets.UTF_8), Pattern.compile("@\\+id/([A-Za-z0-9_]+)"), layoutIds);
                        }
                        Files.write(out, data);
                    }
                }
            }
            // Only AARs that had at least one res file kept get an -S folder.
            if (Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res"));
        }
        // Library layouts declare ids with @+id/, which aapt v1 does not carry across -S folders.
        Path ids = aarRes.resolve("ids/res/values");
        Files.createDirectories(ids);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // A layout id already declared as a value id is left out; for example, @+id/toolbar plus a
        // values item named toolbar writes nothing.
        for (String id : layoutIds) if (!valueIds.contains(id)) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(ids.resolve("ids.xml"), sb.append("</resources>\n").toString());
        // Material overrides AppCompat, so it comes first among the libraries.
        resDirs.sort(Comparator.comparingInt(p -> p.toString().contains("material") ? 0 : p.toString().contains("appcompat") ? 1 : 2));
        // Added after the sort, so the ids folder is always the last -S folder.
        resDirs.add(aarRes.resolve("ids/res"));

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path apk = target.resolve("resources.ap_");
        // -m places R under package folders in -J, and --auto-add-overlay lets later -S folders
        // add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-S", appRes.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // --extra-packages makes aapt write an R class for each library package, joined by colons.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", rDir.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Throws when aapt fails, so no test config is written over incomplete output.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The paths are absolute because base was made absolute, so Robolectric can read them from
        // any working directory.
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_merged_resources=" + appRes + "\n"
                + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.image.jpgtopdfconverter\n");
    }

    /** Rewrites the value resources that aapt v1 rejects. */
    static String fixValues(String xml) {
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // Percentage dimens become fractions; <dimen name="w">50%</dimen> becomes <item
        // type="dimen" format="fraction" name="w">50%</item>.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(xml);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            // Removes format from android: attributes inside a styleable, whichever side of the
            // name it appears on.
            block = block.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)\\s*<attr name=\"([^\"]+)\"(?:[^>]*/>|[^>]*>.*?</attr>)").matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(b);
            m.appendReplacement(out, Matcher.quoteReplacement(b.toString()));
        }
        // Keeps all text after the last styleable block unchanged.
        m.appendTail(out);
        return out.toString();
    }

    static void collect(String text, Pattern p, Set<String> into) {
        Matcher m = p.matcher(text);
        while (m.find()) into.add(m.group(1));
    }

    static void unpackJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skips META-INF except .kotlin_module files, so those are copied like classes.
            if (e.isDirectory() || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module"))) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            // Copies only the current entry, because the ZipInputStream reports end of stream at
            // the entry's boundary.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order removes children before their parent folders, so each delete finds its
            // directory empty.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
