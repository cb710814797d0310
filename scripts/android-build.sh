#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
# puts the AARs' classes on the class path, links the app's and the AARs' resources with Debian's
# aapt against Debian's framework-res.apk, and writes the R classes and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/gen"

# 1. Explode each AAR once; its classes go to target/classes, a test-only AAR's to target/test-classes.
unjar() { # jar dir; keeps of META-INF only the Kotlin module files that name top-level functions
  unzip -qo "$1" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
  unzip -qo "$1" 'META-INF/*.kotlin_module' -d "$2" || [ $? -eq 11 ]
}
explode() { # aar-file classes-dir
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  [ -f "$dir/.done" ] && return 0
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unjar "$dir/classes.jar" "$out"
  for jar in "$dir"/libs/*.jar; do [ ! -f "$jar" ] || unjar "$jar" "$out"; done
  touch "$dir/.done"
}
for aar in "$T"/aars/main/*.aar; do explode "$aar" "$T/classes"; done
for aar in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || explode "$aar" "$T/test-classes"
done

# 2. The AARs' aapt2-era resources, made readable for aapt v1 and fitted to framework-res.apk (API 29).
if [ ! -f "$T/gen/framework-attrs.txt" ]; then
  aapt dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' \
    | sort -u > "$T/gen/framework-attrs.txt"
fi
RES_ARGS=()
for dir in "$T"/aar/*/; do
  name=$(basename "$dir")
  [ -f "$T/aars/main/$name.aar" ] || continue
  [ -d "$dir/res" ] || continue
  if [ ! -f "$dir/.res-fixed" ]; then
    rm -rf "$dir"/res/*-v3[0-9] "$dir"/res/*-v3[0-9]-* 2>/dev/null || true
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i \
      -e 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<dimen name="\([^"]*\)">\([0-9.]*%\)<\/dimen>/<item type="dimen" format="fraction" name="\1">\2<\/item>/g' \
      -e '/name="android:/s/ format="[^"]*"//'
    find "$dir/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
    for values in "$dir"/res/values/*.xml; do
      [ -f "$values" ] || continue
      grep -q '<macro ' "$values" || continue
      { grep -o '<macro name="[^"]*">[^<]*</macro>' "$values" || true; } | sed 's/<macro name="\([^"]*\)">\([^<]*\)<\/macro>/\1 \2/' \
        > "$T/gen/macros.txt"
      while read -r macro value; do
        find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i "s|@macro/$macro\"|$value\"|g; s|>@macro/$macro<|>$value<|g"
      done < "$T/gen/macros.txt"
      sed -i '/<macro /d' "$values"
    done
    # Attributes of the android namespace that framework-res.apk (API 29) lacks, such as lStar.
    { grep -rhoE '<attr name="android:[A-Za-z0-9_]+"' "$dir/res" || true; } | sed 's/.*android:\([^"]*\)"/\1/' | sort -u \
      | comm -23 - "$T/gen/framework-attrs.txt" | while read -r attr; do
        find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i "/<attr name=\"android:$attr\"[^>]*\/>/d"
      done
    touch "$dir/.res-fixed"
  fi
  RES_ARGS+=(-S "$dir/res")
done

# 3. Link.
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
APP_RES=()
[ -d src/main/res ] && APP_RES=(-S src/main/res)
mkdir -p "$T/gen/symbols"
mkdir -p "$T/gen/aapt-java"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -F "$T/resources.ap_" -J "$T/gen/aapt-java" --output-text-symbols "$T/gen/symbols" >/dev/null
rm -rf "$T/gen/aapt-java"

# 4. R classes: the app's with every symbol, and each library's with its own symbols, final ids.
if ! cmp -s "$T/gen/symbols/R.txt" "$T/gen/R.txt.last"; then
  rm -rf "$T/gen/r-src" && mkdir -p "$T/gen/r-src"
  LIBS=()
  for dir in "$T"/aar/*/; do
    name=$(basename "$dir")
    [ -f "$T/aars/main/$name.aar" ] && [ -s "$dir/R.txt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && LIBS+=("$pkg=$dir/R.txt")
  done
  java scripts/RClasses.java "$T/gen/symbols/R.txt" "$T/gen/r-src" com.jaldara.cee "${LIBS[@]}"
  find "$T/gen/r-src" -name '*.java' > "$T/gen/r-sources.txt"
  # Compiled app classes hold the old ids inlined: they are compiled again.
  rm -rf "$T/classes/com/jaldara/cee"
  javac -nowarn -d "$T/classes" @"$T/gen/r-sources.txt"
  cp "$T/gen/symbols/R.txt" "$T/gen/R.txt.last"
fi

# 5. Robolectric reads these three keys from the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.jaldara.cee
EOF

exit 0
