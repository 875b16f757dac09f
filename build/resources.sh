#!/usr/bin/env bash
# Compiles the app's res/ with the res/ of every AAR dependency (aapt 1 against the framework's resources),
# writes R.java for the app and each library package with final ids, compiles them, and puts every AAR's
# classes on the class path (target/classes). Called by the pom at generate-sources.
set -euo pipefail
out=${1:-target}
framework=${2:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$out/classes" "$out/test-classes" "$out/maven-status" "$out/aars" "$out/generated-sources/r"
mkdir -p "$out/classes" "$out/aars" "$out/generated-sources/r"

unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi; }

res_dirs=()
packages=()
for aar in "$out"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aars/$name"
  unz "$(realpath "$aar")" "$dir"
  [ -f "$dir/classes.jar" ] && unz "$(realpath "$dir/classes.jar")" "$out/classes"
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unz "$(realpath "$lib")" "$out/classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 can't read AAPT2-era syntax: rewrite it, and drop the folders for API 30 and up.
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_dirs+=(-S "$dir/res")
  fi
  if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
packages+=(com.valdenix.baselibrary)
asm=$(tr ':' '\n' < "$out/classpath.txt" | grep -E '/asm(-commons)?-[0-9.]+\.jar$' | paste -sd:)
java -cp "$asm" build/Jetify.java "$out/classes" com/scwang com/makeramen

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
  -J "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/resources.ap_"
find "$out/generated-sources/r" -name R.java > "$out/r-sources.txt"
javac --release 8 -nowarn -encoding UTF-8 -d "$out/classes" @"$out/r-sources.txt" 2>&1 | grep -v '^warning\|^Note\|^1 warning' || true
