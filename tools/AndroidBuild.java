/*
 * Prepares an Android library build for plain javac and kotlinc runs. main() reads --key value
 * pairs into the shared opt map, which every helper reads through p() or on(). It may first copy
 * the source roots, then unpacks the AARs, rewrites their res folders, runs aapt once and writes
 * per-library R classes. The order from topoOrder drives both the macro table and the -S order,
 * and collectMacros fills that table for every library before any sanitizeRes call reads it. Each
 * rewrite that changes a file is recorded in the static fired map through apply(), and main prints
 * that map after aapt. writeLibraryRs must run after aapt, because it reads the R.txt that aapt
 * writes into the symbols folder.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android "mini AGP" for a Maven build, run with the JDK source launcher (java tools/AndroidBuild.java ...)
 * from exec-maven-plugin in generate-sources. Needs only the JDK and Debian's aapt.
 *
 *  1. explodes every AAR that maven-dependency-plugin copied (repository layout) into target/aars/,
 *     and unzips classes.jar + libs/*.jar into target/classes (main AARs) or target/test-classes (test-only AARs);
 *  2. copies each main AAR's res/ into target/aar-res/NN-artifact/, rewritten so that aapt v1 accepts it
 *     (aapt2-only syntax: <macro>, <id name>, percent <dimen>, inline <aapt:attr>, forward @id refs, ...);
 *     --rewrites all|none|comma list of macro,id,dimen,attr-format,at-id,inline picks the rules (default all),
 *     and the build prints which rule changed which AAR;
 *  3. runs aapt v1 once: app res first, then the libraries, dependents before their dependencies
 *     (first -S wins with --auto-add-overlay), producing target/resources.ap_ (Robolectric's binary
 *     resources), the app R.java and R.txt;
 *  4. writes one R.java per library package: the names from the AAR's R.txt, the ids from the app's R.txt
 *     (what AGP does), or uses aapt --extra-packages when --lib-r=extra-packages;
 *  5. copies the main sources (--sources, ':'-separated roots: src/main/java and each stubs/<library>/)
 *     into --sources-out, less the files named in --not-compiling (one path a line, relative to the project
 *     root, '#' comments): the one list of not-yet-compiling files, read by both kotlinc and javac.
 */
public class AndroidBuild {
    /**
     * Option name, without its leading dashes, mapped to its value. A key given twice keeps the
     * later value.
     */
    static final Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Arguments are taken strictly in pairs, so a lone trailing argument is ignored. For
        // example "--lib-r extra-packages" stores lib-r=extra-packages. Values are not checked, so
        // a value that starts with -- is stored as given.
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        long t0 = System.currentTimeMillis();
        // The sources are copied before any of the checks below, so the copy happens even when a
        // later step throws, for example on a missing framework file.
        if (opt.containsKey("sources-out")) copySources();
        // Splits on commas or whitespace and rejects any token that is not all, none or a name in
        // RULES. The same split is repeated by on() for each file.
        for (String r : opt.getOrDefault("rewrites", "all").trim().split("[,\\s]+"))
            if (!r.equals("all") && !r.equals("none") && !RULES.contains(r))
                throw new IllegalArgumentException("--rewrites: unknown rule " + r + " (all, none or any of " + RULES + ")");
        Path build = p("build");
        if (!Files.isRegularFile(p("framework")))
            throw new IllegalStateException("aapt -I " + p("framework") + " does not exist (Debian: apt-get install android-framework-res)");
        Path mainAars = p("aars-main"), allAars = p("aars-all");
        Path classes = p("classes"), testClasses = p("test-classes");
        // Both lists hold sorted paths relative to their roots, with '/' separators. An AAR is
        // test-only when its relative path is in the all list but not in the main list.
        List<String> main = listAars(mainAars), all = listAars(allAars);
        List<String> testOnly = new ArrayList<>(all);
        testOnly.removeAll(main);

        Path exploded = build.resolve("aars");
        // Main and test-only AARs are exploded into the same tree, but their jars are unpacked
        // into different class folders.
        for (String rel : main) explodeAar(mainAars.resolve(rel), exploded.resolve(stripExt(rel)), classes);
        for (String rel : testOnly) explodeAar(allAars.resolve(rel), exploded.resolve(stripExt(rel)), testClasses);

        // library order for -S: dependents first (their values override their dependencies', as in AGP)
        List<String> ordered = topoOrder(main);
        Path resOut = build.resolve("aar-res");
        // Cleared on each run, so the res folders of libraries dropped from the build do not stay
        // on disk.
        deleteTree(resOut);
        Files.createDirectories(resOut);
        List<Path> libRes = new ArrayList<>();
        Map<String, Path> libRtxt = new LinkedHashMap<>(); // package -> R.txt
        Map<String, String> macros = new HashMap<>();
        // Collected from every library before any rewrite runs, so a macro used in one AAR can be
        // defined in another. For a duplicate name, put keeps the definition read last, which
        // comes from the library later in the order.
        for (String rel : ordered) collectMacros(exploded.resolve(stripExt(rel)).resolve("res"), macros);
        int n = 0;
        for (String rel : ordered) {
            Path dir = exploded.resolve(stripExt(rel));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) {
                // The two-digit counter rises only for libraries that have resources, giving names
                // such as 00-core and 01-lib. sanitizeRes strips the "NN-" prefix again to get the
                // artifact name.
                Path out = resOut.resolve(String.format("%02d-%s", n++, artifactOf(rel)));
                sanitizeRes(res, out, macros);
                libRes.add(out);
            }
            Path rtxt = dir.resolve("R.txt");
            // An empty R.txt gives no symbols and is skipped. With putIfAbsent, the first library
            // in the order keeps a package that several AARs declare.
            if (Files.isRegularFile(rtxt) && Files.size(rtxt) > 0) {
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                if (pkg != null) libRtxt.putIfAbsent(pkg, rtxt);
            }
        }

        // aapt
        Path gen = p("gen");
        // Cleared on each run, so no stale R.java from an earlier run stays in the generated
        // sources.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = build.resolve("r-symbols");
        Files.createDirectories(symbols);
        String appPkg = manifestPackage(p("manifest"));
        // Any lib-r value other than extra-packages, including the default rtxt, selects the R.txt
        // route in writeLibraryRs.
        boolean extraPackages = "extra-packages".equals(opt.getOrDefault("lib-r", "rtxt"));
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay",
                "-M", p("manifest").toString(), "-I", p("framework").toString(),
                "-J", gen.toString(), "-F", p("apk").toString(),
                "--output-text-symbols", symbols.toString()));
        // The app's res is the first -S, so its values win over those of every library.
        if (Files.isDirectory(p("res"))) { cmd.add("-S"); cmd.add(p("res").toString()); }
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        // The containsKey test comes first because p() throws on a missing key.
        if (opt.containsKey("assets") && Files.isDirectory(p("assets"))) { cmd.add("-A"); cmd.add(p("assets").toString()); }
        // full copies of the app's R in more packages (app "modules" merged into one build: com.foo.lib.R ...)
        List<String> pk = new ArrayList<>();
        // Package names may be separated by colons, commas or whitespace; blank entries are
        // dropped.
        for (String x : opt.getOrDefault("extra-packages", "").split("[:,\\s]+")) if (!x.isBlank()) pk.add(x.trim());
        // In this mode, every library package that has an R.txt gets a full copy of the app's R.
        // The app's own package and names already listed are skipped, so none appears twice.
        if (extraPackages) libRtxt.keySet().stream().filter(x -> !x.equals(appPkg) && !pk.contains(x)).forEach(pk::add);
        if (!pk.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pk)); }
        // aapt writes the -F file but does not create its folder.
        Files.createDirectories(p("apk").getParent());
        run(cmd, build.resolve("aapt-command.txt"));

        // Under the R.txt route, the R.txt that aapt wrote with --output-text-symbols supplies the
        // final ids.
        if (!extraPackages) writeLibraryRs(symbols.resolve("R.txt"), libRtxt, appPkg, gen);
        // Prints each rule with each AAR and its count of changed files, for example "at-id:
        // lib[12]; id: core[1]", or "none" when nothing changed.
        System.out.println("[android] res rewrites for aapt v1 (rule: AAR[files]): "
                + (fired.isEmpty() ? "none" : fired.entrySet().stream()
                        .map(e -> e.getKey() + ": " + e.getValue().entrySet().stream().map(x -> x.getKey() + "[" + x.getValue() + "]")
                                .collect(Collectors.joining(", ")))
                        .collect(Collectors.joining("; "))));
        System.out.printf("[android] %d main AARs (%d with res), %d test-only AARs, %d library R packages, %.1fs%n",
                main.size(), libRes.size(), testOnly.size(), libRtxt.size(), (System.currentTimeMillis() - t0) / 1000.0);
    }

    static void copySources() throws IOException {
        // Both paths come back absolute and normalized from p(), so the skip set and the walked
        // file paths compare as equal Path values.
        Path out = p("sources-out"), base = p("basedir");
        Set<Path> skip = new HashSet<>();
        if (opt.containsKey("not-compiling") && Files.exists(p("not-compiling")))
            for (String line : Files.readAllLines(p("not-compiling"))) {
                // Everything from # to the end of the line is dropped, and blank lines are
                // ignored. Each remaining entry is resolved against basedir.
                String t = line.replaceFirst("#.*", "").trim();
                if (!t.isEmpty()) skip.add(base.resolve(t).normalize());
            }
        // The output folder is rebuilt from scratch, so a file newly added to the skip list
        // disappears from it.
        deleteTree(out);
        int n = 0;
        List<Path> roots = new ArrayList<>();
        for (String root : opt.get("sources").split(":")) {
            Path r = base.resolve(root.trim().replaceFirst("/\\*$", "")).normalize();
            if (!root.trim().endsWith("/*")) roots.add(r);
            else if (Files.isDirectory(r)) try (Stream<Path> s = Files.list(r)) { s.filter(Files::isDirectory).sorted().forEach(roots::add); }
        }
        // A root is removed only when its normalized path equals the --not-sources entry exactly.
        for (String x : opt.getOrDefault("not-sources", "").split(":")) if (!x.isBlank()) roots.remove(base.resolve(x.trim()).normalize());
        for (Path r : roots) {
            // A root that does not exist, or is not a folder, is silently passed over.
            if (!Files.isDirectory(r)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(r)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                if (skip.contains(f) || !(f.toString().endsWith(".java") || f.toString().endsWith(".kt"))) continue;
                // The path relative to its root is the package path, so all roots merge into one
                // tree. For example stubs/sharesdk/cn/sharesdk/tencent/qq/QQ.java becomes
                // cn/sharesdk/tencent/qq/QQ.java. A later root overwrites a file at the same
                // relative path.
                Path t = out.resolve(r.relativize(f));
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                n++;
            }
        }
        // The "left out" figure is the number of listed paths, whether or not each one exists
        // under a root.
        System.out.printf("[android] %d source files to compile, %d left out by %s%n", n, skip.size(), opt.get("not-compiling"));
    }

    /**
     * Relative values resolve against the working directory.
     */
    static Path p(String key) {
        String v = opt.get(key);
        if (v == null) throw new IllegalArgumentException("missing --" + key);
        return Paths.get(v).toAbsolutePath().normalize();
    }

    static List<String> listAars(Path root) throws IOException {
        // A missing root gives an empty, modifiable list instead of an exception.
        if (!Files.isDirectory(root)) return new ArrayList<>();
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(x -> x.toString().endsWith(".aar")).map(x -> root.relativize(x).toString().replace('\\', '/'))
                    .sorted().collect(Collectors.toList());
        }
    }

    /**
     * Drops the last four characters, the ".aar" that listAars guarantees.
     */
    static String stripExt(String rel) { return rel.substring(0, rel.length() - 4); }

    /** repository layout g/r/o/u/p/artifact/version/artifact-version.aar */
    static String[] gav(String rel) {
        // For example, g/h/lib/1.0/lib-1.0.aar gives k = 5, so the group is "g.h", the artifact is
        // "lib" and the version is "1.0". The last three parts are always taken as artifact,
        // version and file.
        String[] parts = rel.split("/");
        int k = parts.length;
        String g = String.join(".", Arrays.copyOf(parts, k - 3));
        return new String[]{g, parts[k - 3], parts[k - 2]};
    }

    static String artifactOf(String rel) { return gav(rel)[1]; }

    static void explodeAar(Path aar, Path dir, Path classesOut) throws IOException {
        // The stamp is written only after a full unzip. An AAR newer than its stamp, or an
        // interrupted earlier run, leads to a fresh delete and unzip.
        Path stamp = dir.resolve(".exploded");
        if (!(Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0)) {
            deleteTree(dir);
            unzip(aar, dir, null);
            Files.write(stamp, new byte[0]);
        }
        Files.createDirectories(classesOut);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        for (Path j : jars)
            unzip(j, classesOut, name -> !(name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
                    || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")));
    }

    interface NameFilter { boolean accept(String name); }

    static void unzip(Path zip, Path out, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String name = e.getName();
                // A null filter accepts every entry.
                if (filter != null && !filter.accept(name)) continue;
                Path target = out.resolve(name).normalize();
                // An entry whose normalized path would land outside the output folder, such as one
                // starting with ../, is skipped.
                if (!target.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(target); continue; }
                Files.createDirectories(target.getParent());
                // Copies only the current entry, since ZipInputStream ends each read at the
                // entry's end.
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        // A res tree that holds only empty folders counts as having no resources.
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // In reverse order, every path sorts after its own folder, so children are deleted
            // before the folders that contain them.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Reads the raw text with a regex instead of parsing XML. DOTALL lets the attributes span
        // lines, and [^>]*? keeps the match inside the manifest tag. The result is null when the
        // file is missing or has no package attribute.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    /** Order AARs so that each comes before everything it depends on (read from the POMs in the local repo). */
    static List<String> topoOrder(List<String> aars) throws IOException {
        Map<String, String> byGa = new TreeMap<>();
        // Keyed by group:artifact, so the version plays no part in matching dependencies.
        for (String rel : aars) { String[] g = gav(rel); byGa.put(g[0] + ":" + g[1], rel); }
        Map<String, Set<String>> deps = new TreeMap<>();
        Pattern dep = Pattern.compile("<dependency>(.*?)</dependency>", Pattern.DOTALL);
        Pattern gid = Pattern.compile("<groupId>\\s*([^<\\s]+)\\s*</groupId>"), aid = Pattern.compile("<artifactId>\\s*([^<\\s]+)\\s*</artifactId>");
        String repo = opt.get("local-repo");
        for (Map.Entry<String, String> e : byGa.entrySet()) {
            Set<String> d = new TreeSet<>();
            if (repo != null) {
                // The POM is looked up at the AAR's path in --local-repo, with .pom in place of
                // .aar. Without a repository or a POM, the library has no known dependencies and
                // is placed only by name.
                Path pom = Paths.get(repo).resolve(stripExt(e.getValue()) + ".pom");
                if (Files.exists(pom)) {
                    // Versions managed under dependencyManagement are removed first, so they are
                    // not read as real dependencies.
                    String s = Files.readString(pom).replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", "");
                    Matcher m = dep.matcher(s);
                    while (m.find()) {
                        Matcher g = gid.matcher(m.group(1)), a = aid.matcher(m.group(1));
                        // A dependency counts only when it is itself among the given AARs; scope
                        // and optional are not looked at.
                        if (g.find() && a.find() && byGa.containsKey(g.group(1) + ":" + a.group(1))) d.add(g.group(1) + ":" + a.group(1));
                    }
                }
            }
            deps.put(e.getKey(), d);
        }
        // Kahn: a node is emitted once no remaining node depends on it
        Map<String, Integer> dependents = new TreeMap<>();
        for (String k : deps.keySet()) dependents.put(k, 0);
        for (Set<String> d : deps.values()) for (String x : d) dependents.merge(x, 1, Integer::sum);
        List<String> out = new ArrayList<>();
        // The TreeSet makes ties resolve in name order, so the output is the same on every run.
        TreeSet<String> ready = new TreeSet<>();
        dependents.forEach((k, v) -> { if (v == 0) ready.add(k); });
        while (!ready.isEmpty()) {
            String k = ready.pollFirst();
            out.add(byGa.get(k));
            for (String x : deps.get(k)) if (dependents.merge(x, -1, Integer::sum) == 0) ready.add(x);
        }
        // Libraries on a dependency cycle never reach zero and are appended afterwards in name
        // order.
        for (String k : byGa.keySet()) if (!out.contains(byGa.get(k))) out.add(byGa.get(k)); // cycles: keep the rest
        return out;
    }

    // ---------------------------------------------------------------- resources for aapt v1
    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            // Macros are read only from XML files in folders whose names start with "values". Each
            // value is trimmed.
            for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = MACRO_DEF.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * The rule names accepted by --rewrites and tested through on().
     */
    static final List<String> RULES = List.of("macro", "id", "dimen", "attr-format", "at-id", "inline");
    /** rule -> AAR (artifact) -> number of files the rule changed */
    static final Map<String, Map<String, Integer>> fired = new TreeMap<>();

    static boolean on(String rule) {
        // Read from opt on every call. Only the whole string "all" or "none" acts as a switch;
        // otherwise the rule must appear as a token in the list.
        String r = opt.getOrDefault("rewrites", "all").trim();
        if (r.equals("all")) return true;
        if (r.equals("none")) return false;
        return Arrays.asList(r.split("[,\\s]+")).contains(rule);
    }

    static String apply(String rule, String artifact, String before, String after) {
        // Counts one file for the rule only when the text changed, and always returns the new
        // text. A values file that both defines and uses macros is counted twice under macro.
        if (!before.equals(after)) fired.computeIfAbsent(rule, k -> new TreeMap<>()).merge(artifact, 1, Integer::sum);
        return after;
    }

    static void sanitizeRes(Path res, Path out, Map<String, String> macros) throws Exception {
        // Gets the artifact name back from the folder name by stripping its "NN-" prefix.
        String artifact = out.getFileName().toString().replaceFirst("^\\d+-", "");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
        for (Path f : files) {
            Path target = out.resolve(res.relativize(f).toString());
            Files.createDirectories(target.getParent());
            String folder = f.getParent().getFileName().toString();
            // Files that are not XML, such as images, are copied unchanged.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING); continue; }
            String s = Files.readString(f, StandardCharsets.UTF_8);
            if (folder.startsWith("values")) {
                if (on("macro")) s = apply("macro", artifact, s, MACRO_DEF.matcher(s).replaceAll(""));
                // aapt2 shorthands that aapt v1 rejects
                if (on("id")) s = apply("id", artifact, s, s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>"));
                // Only a dimen whose text ends in '%' is rewritten. For example <dimen
                // name="x">50%</dimen> becomes <item name="x" type="dimen">50%</item>.
                if (on("dimen")) s = apply("dimen", artifact, s, s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>"));
                // a styleable may not give a format to a framework attr in aapt v1
                if (on("attr-format")) s = apply("attr-format", artifact, s, s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                        .replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\""));
            } else if (on("at-id")) {
                // aapt2 accepts forward references to ids declared later with @+id; aapt v1 does not
                s = apply("at-id", artifact, s, s.replace("\"@id/", "\"@+id/"));
            }
            if (on("macro")) {
                String before = s;
                // Each pass replaces every reference it finds, so macros that refer to other
                // macros resolve up to five levels deep. Unknown names are left as they are, which
                // keeps the loop running until all five passes are used. quoteReplacement keeps
                // any $ or \ in a value as literal text.
                for (int i = 0; i < 5 && MACRO_REF.matcher(s).find(); i++) {
                    s = MACRO_REF.matcher(s).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
                }
                apply("macro", artifact, before, s);
            }
            // Only layout-like files that declare the aapt namespace are parsed. The fixed "" to
            // "x" call always counts the file as changed, and extractInline writes the target
            // itself.
            if (on("inline") && !folder.startsWith("values") && s.contains("http://schemas.android.com/aapt")) {
                apply("inline", artifact, "", "x");
                extractInline(s, target, folder);
            } else {
                Files.writeString(target, s, StandardCharsets.UTF_8);
            }
        }
    }

    /** aapt2's inline resources: <aapt:attr name="android:x"><child/></aapt:attr> becomes x="@type/file__N" + a file. */
    static void extractInline(String xml, Path target, String folder) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        // Namespace awareness is needed so that getElementsByTagNameNS can find aapt:attr.
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        String base = target.getFileName().toString().replaceFirst("\\.xml$", "");
        // The folder's qualifiers are dropped, so drawable-v21 gives the type "drawable". The new
        // file lands in the same folder and is referenced as @drawable/name__0.
        String type = folder.split("-")[0];
        NodeList list = doc.getElementsByTagNameNS("http://schemas.android.com/aapt", "attr");
        List<Element> attrs = new ArrayList<>();
        // The elements are copied into a list before any of them is removed, because the NodeList
        // returned by getElementsByTagNameNS is live and would shift as nodes go.
        for (int i = 0; i < list.getLength(); i++) attrs.add((Element) list.item(i));
        int n = 0;
        for (Element a : attrs) {
            Element child = null;
            for (Node c = a.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) { child = (Element) c; break; }
            Element parent = (Element) a.getParentNode();
            String name = a.getAttribute("name");
            // The counter restarts for each file, and the file's base name keeps the new names
            // unique within a folder. For example, two inline attrs in foo.xml give foo__0 and
            // foo__1.
            String resName = base + "__" + (n++);
            if (child != null) {
                Document d2 = f.newDocumentBuilder().newDocument();
                Element copy = (Element) d2.importNode(child, true);
                // The copied child becomes the root of its own file, so it needs its own
                // declarations of the android and app namespaces.
                copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", "http://schemas.android.com/apk/res/android");
                copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:app", "http://schemas.android.com/apk/res-auto");
                d2.appendChild(copy);
                write(d2, target.getParent().resolve(resName + ".xml"));
            }
            // For example, "android:drawable" gives the prefix android and the local name
            // drawable. Any other prefix, or none, is written in the res-auto namespace as
            // app:local.
            String prefix = name.contains(":") ? name.substring(0, name.indexOf(':')) : null;
            String local = prefix == null ? name : name.substring(prefix.length() + 1);
            if ("android".equals(prefix)) parent.setAttributeNS("http://schemas.android.com/apk/res/android", "android:" + local, "@" + type + "/" + resName);
            else {
                // The app prefix is declared on the root element, because the original file may
                // not declare it.
                doc.getDocumentElement().setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:app", "http://schemas.android.com/apk/res-auto");
                parent.setAttributeNS("http://schemas.android.com/apk/res-auto", "app:" + local, "@" + type + "/" + resName);
            }
            // The aapt:attr element is removed once its parent carries the reference.
            parent.removeChild(a);
        }
        write(doc, target);
    }

    static void write(Document d, Path out) throws Exception {
        // An identity transformer serializes the DOM unchanged, as UTF-8.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream o = Files.newOutputStream(out)) { t.transform(new DOMSource(d), new StreamResult(o)); }
    }

    // ---------------------------------------------------------------- library R classes
    static void writeLibraryRs(Path appRtxt, Map<String, Path> libs, String appPkg, Path gen) throws IOException {
        // The app's R.txt lines look like "int drawable icon 0x7f020001". The split limit of 4
        // keeps an int[] value such as "{ 0x1, 0x2 }" in one piece.
        Map<String, String> values = new HashMap<>(); // "type name" -> value text
        Map<String, String> kinds = new HashMap<>();  // "type name" -> int | int[]
        for (String line : Files.readAllLines(appRtxt)) {
            String[] t = line.split(" ", 4);
            if (t.length < 4) continue;
            values.put(t[1] + " " + t[2], t[3]);
            kinds.put(t[1] + " " + t[2], t[0]);
        }
        int missing = 0;
        for (Map.Entry<String, Path> e : libs.entrySet()) {
            String pkg = e.getKey();
            // The app's own package is skipped, because aapt already generated its R.
            if (pkg.equals(appPkg)) continue;
            TreeMap<String, List<String>> byType = new TreeMap<>();
            for (String line : Files.readAllLines(e.getValue())) {
                String[] t = line.split(" ", 4);
                // Only the type and name are used from a library line; the value always comes from
                // the app's table.
                if (t.length < 3) continue;
                String key = t[1] + " " + t[2];
                String v = values.get(key);
                // Symbols the app's R.txt lacks are counted and left out of the class rather than
                // given an id.
                if (v == null) { missing++; continue; }
                // The kind, int or int[], is taken from the app's R.txt line and not from the
                // library's.
                String decl = "int[]".equals(kinds.get(key))
                        ? "public static final int[] " + t[2] + " = " + v.replace("{", "{ ").replace("}", " }") + ";"
                        : "public static final int " + t[2] + " = " + v + ";";
                // The TreeMap sorts the inner classes by type name, while the fields keep their
                // order from the library's R.txt.
                byType.computeIfAbsent(t[1], k -> new ArrayList<>()).add(decl);
            }
            StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidBuild.java from R.txt. */\npackage " + pkg + ";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, List<String>> t : byType.entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ").append(t.getKey()).append("() {}\n");
                for (String d : t.getValue()) sb.append("        ").append(d).append('\n');
                sb.append("    }\n");
            }
            sb.append("}\n");
            // Written into the same gen tree as aapt's output, in the package's folders.
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString(), StandardCharsets.UTF_8);
        }
        if (missing > 0) System.out.println("[android] warning: " + missing + " library R.txt symbols not in the app's R.txt (left out)");
    }

    static void run(List<String> cmd, Path log) throws Exception {
        // The command is logged with a shell line continuation between arguments, so the file can
        // be read or pasted as one shell command.
        Files.writeString(log, String.join(" \\\n  ", cmd) + "\n");
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // stderr is merged into stdout, and all output is read before waitFor. Without this, a
        // full pipe could leave aapt blocked.
        String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        // Any output containing "error:" also counts as failure, even when the exit code is 0.
        if (rc != 0 || out.contains("error:")) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed (rc=" + rc + "); command in " + log);
        }
        if (!out.isBlank()) System.out.println(out.trim());
    }
}
