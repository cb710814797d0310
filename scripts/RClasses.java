import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Writes R classes from aapt's R.txt: the app's R with every symbol, and for each library package
 * an R with only the symbols its own R.txt names, all with the final ids. Framework attributes that
 * were kept out of linking (framework-res.apk is API 29) are put back into the styleables that had
 * them, with the literal id the library's R.txt gives.
 * Usage: java RClasses.java <R.txt> <out-dir> <app-package> [<lib-package>=<lib R.txt>]...
 */
public class RClasses {
  // type -> name -> value ("0x7f..." or "{ ... }" for int[])
  static Map<String, Map<String, String>> read(Path file) throws IOException {
    Map<String, Map<String, String>> r = new TreeMap<>();
    for (String line : Files.readAllLines(file)) {
      String[] p = line.trim().split(" ", 4);
      if (p.length < 4) continue;
      r.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[3]);
    }
    return r;
  }

  static List<String> ids(String array) {
    String body = array.replace("{", "").replace("}", "").trim();
    List<String> out = new ArrayList<>();
    if (!body.isEmpty()) for (String s : body.split(",")) out.add(s.trim());
    return out;
  }

  public static void main(String[] args) throws IOException {
    Map<String, Map<String, String>> all = read(Paths.get(args[0]));
    Path out = Paths.get(args[1]);
    List<Map<String, Map<String, String>>> libs = new ArrayList<>();
    List<String> libPackages = new ArrayList<>();
    for (int i = 3; i < args.length; i++) {
      String[] kv = args[i].split("=", 2);
      libPackages.add(kv[0]);
      libs.add(read(Paths.get(kv[1])));
    }
    Map<String, String> styleable = all.getOrDefault("styleable", new TreeMap<>());
    // Put back android: attributes that a library's styleable declares but the link left out.
    for (Map<String, Map<String, String>> lib : libs) {
      Map<String, String> ls = lib.getOrDefault("styleable", Map.of());
      for (Map.Entry<String, String> e : ls.entrySet()) {
        String child = e.getKey();
        int cut = child.indexOf("_android_");
        if (e.getValue().startsWith("{") || cut < 0 || styleable.containsKey(child)) continue;
        String parent = child.substring(0, cut);
        if (!styleable.containsKey(parent) || !ls.containsKey(parent)) continue;
        String id = ids(ls.get(parent)).get(Integer.parseInt(e.getValue().trim()));
        List<String> current = ids(styleable.get(parent));
        Map<String, String> indexToChild = new HashMap<>();
        for (Map.Entry<String, String> c : styleable.entrySet())
          if (c.getKey().startsWith(parent + "_") && !c.getValue().startsWith("{")
              && isChildOf(c.getKey(), parent, styleable))
            indexToChild.put(current.get(Integer.parseInt(c.getValue().trim())), c.getKey());
        indexToChild.put(id, child);
        current.add(id);
        current.sort(Comparator.comparingLong(s -> Long.decode(s)));
        for (int i = 0; i < current.size(); i++) {
          String name = indexToChild.get(current.get(i));
          if (name != null) styleable.put(name, String.valueOf(i));
        }
        styleable.put(parent, "{ " + String.join(", ", current) + " }");
      }
    }
    write(out, args[2], all, null, true);
    for (int i = 0; i < libs.size(); i++) {
      if (libPackages.get(i).equals(args[2])) continue;
      write(out, libPackages.get(i), all, libs.get(i), false);
    }
  }

  // A child name belongs to the parent only when no longer styleable name is a prefix of it.
  static boolean isChildOf(String child, String parent, Map<String, String> styleable) {
    for (Map.Entry<String, String> e : styleable.entrySet())
      if (e.getValue().startsWith("{") && e.getKey().length() > parent.length()
          && e.getKey().startsWith(parent + "_") && child.startsWith(e.getKey() + "_")) return false;
    return true;
  }

  static final Map<String, Map<String, Map<String, String>>> written = new HashMap<>();

  static void write(Path out, String pkg, Map<String, Map<String, String>> all,
      Map<String, Map<String, String>> only, boolean fin) throws IOException {
    Map<String, Map<String, String>> symbols = written.computeIfAbsent(pkg, k -> new TreeMap<>());
    for (Map.Entry<String, Map<String, String>> t : all.entrySet()) {
      Map<String, String> names = only == null ? t.getValue() : only.getOrDefault(t.getKey(), Map.of());
      for (String name : names.keySet()) {
        String value = t.getValue().get(name);
        if (value != null) symbols.computeIfAbsent(t.getKey(), k -> new TreeMap<>()).put(name, value);
      }
    }
    StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    for (Map.Entry<String, Map<String, String>> t : symbols.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n");
      for (Map.Entry<String, String> e : t.getValue().entrySet()) {
        boolean array = e.getValue().startsWith("{");
        sb.append("    public static ").append(fin ? "final " : "").append(array ? "int[] " : "int ")
            .append(e.getKey()).append(" = ").append(array ? "new int[] " : "").append(e.getValue()).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path dir = out.resolve(pkg.replace('.', '/'));
    Files.createDirectories(dir);
    Files.writeString(dir.resolve("R.java"), sb.toString());
  }
}
