/*
 * Edits the app's R.java in place, then writes one R.java for each library package found in the
 * unpacked aars. The edits run first: final is removed from nested classes, an android_lStar alias
 * is added, and an optional navigation class is appended. The list of nested class names is read
 * from that edited text, so each library R also gets a navigation class. args[1] is both where the
 * app R is read and the root under which library R files are written.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Build step: gives each Android library its R class without a full copy of the app's R for each.
 * aapt writes the app's R (every resource of the app and its libraries); each library package gets
 * an R whose nested classes extend the app's, so the libraries' compiled references resolve to the
 * same ids. Run as: java tools/LibraryR.java appPackage rSourceDir aarDir navigationDir
 */
public class LibraryR {
    public static void main(String[] args) throws IOException {
        String appPackage = args[0];
        Path rDir = Path.of(args[1]);
        Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String source = Files.readString(appR);

        // The nested classes become extendable. android:lStar (API 31) is missing from the
        // framework that aapt links against, so core's index for it is the one of its own lStar.
        source = source.replace("public static final class ", "public static class ");
        // $2 takes only decimal digits, so "ColorStateListItem_lStar = 3;" gains
        // "ColorStateListItem_android_lStar = 3;" on the same line.
        source = source.replaceAll("(public static final int ColorStateListItem_lStar\\s*=\\s*(\\d+);)",
                "$1 public static final int ColorStateListItem_android_lStar = $2;");
        Files.writeString(appR, source);

        // The navigation graphs were compiled as xml resources: R.navigation names the same ids.
        Path navigation = Path.of(args[3]);
        if (Files.isDirectory(navigation)) {
            StringBuilder graphs = new StringBuilder("    public static class navigation {\n");
            try (var files = Files.list(navigation)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = file.getFileName().toString().replace(".xml", "");
                    // The file name without ".xml" (nav_main.xml gives nav_main) is looked up from
                    // the start of the xml class onward. That text only exists after the
                    // final-removal above. The first hex id found is copied.
                    Matcher id = Pattern.compile("int " + name + "\\s*=\\s*(0x\\w+);")
                            .matcher(source.substring(source.indexOf("public static class xml {")));
                    if (id.find()) graphs.append("        public static final int ").append(name).append(" = ").append(id.group(1)).append(";\n");
                }
            }
            // The last brace closes the outer R class, so the navigation class is inserted as a
            // nested class.
            int end = source.lastIndexOf('}');
            source = source.substring(0, end) + graphs.append("    }\n") + source.substring(end);
            Files.writeString(appR, source);
        }

        List<String> kinds = new ArrayList<>();
        // This runs on the edited text, so every nested class now matches and navigation is
        // included; the outer "public final class R" never matches.
        Matcher kind = Pattern.compile("public static class (\\w+) \\{").matcher(source);
        while (kind.find()) kinds.add(kind.group(1));

        // A sorted set drops packages that several aars declare and gives a fixed output order.
        TreeSet<String> packages = new TreeSet<>();
        Pattern manifestPackage = Pattern.compile("package=\"([\\w.]+)\"");
        try (var aars = Files.list(Path.of(args[2]))) {
            for (Path aar : (Iterable<Path>) aars::iterator) {
                Path manifest = aar.resolve("AndroidManifest.xml");
                if (!Files.isRegularFile(manifest)) continue;
                Matcher m = manifestPackage.matcher(Files.readString(manifest));
                // Only the first package attribute in a manifest counts; a manifest without one is
                // skipped.
                if (m.find()) packages.add(m.group(1));
            }
        }
        // This removal keeps the loop from overwriting the app's own R.java.
        packages.remove(appPackage);

        for (String pkg : packages) {
            StringBuilder r = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
            for (String k : kinds) {
                r.append("    public static class ").append(k).append(" extends ")
                        .append(appPackage).append(".R.").append(k).append(" {}\n");
            }
            r.append("}\n");
            Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            // A library package may have no folder under rDir yet.
            Files.createDirectories(out.getParent());
            Files.writeString(out, r);
        }
    }
}
