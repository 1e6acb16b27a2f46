#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml).
#   $1 = ${project.basedir}  $2 = ${project.build.directory}  $3 = app package
#   $4 = other packages whose R the code imports, colon-separated
# Inputs: target/aar-main.txt and target/aar-test.txt, written by
# maven-dependency-plugin:build-classpath (AAR files only, ':'-separated, Maven order).
# 1. unpacks every AAR to target/aar/<group-tail>_<artifact>-<version>/ and patches its res
#    for Debian's aapt v1 (see fix_res);
# 2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes, or into
#    target/test-classes for AARs that only the test scope has (androidx.test:monitor...);
# 3. runs aapt: R.java for the app package and for every AAR package with a non-empty
#    R.txt (--extra-packages) into target/generated-sources/r, and target/resources.ap_.
set -euo pipefail
basedir=$1; target=$2; pkg=$3; extra=${4:-}
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
ex=$target/aar; gen=$target/generated-sources/r
mkdir -p "$ex" "$gen" "$target/classes" "$target/test-classes"

main_aars=(); all_aars=()
IFS=: read -r -a main_aars < "$target/aar-main.txt" || true
IFS=: read -r -a all_aars < "$target/aar-test.txt" || true

unzip_to() { # zip dest
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
  else (cd "$2" && jar xf "$1"); fi
}

fix_res() { # res dir: rewrite aapt2-only syntax that aapt v1 rejects
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$1" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
}

S=(); P=()
for f in "${all_aars[@]}"; do
  [ -n "$f" ] || continue
  n=$(basename "$(dirname "$(dirname "$(dirname "$f")")")")_$(basename "$f" .aar)
  d=$ex/$n
  if [ ! -e "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip_to "$f" "$d"
    [ -d "$d/res" ] && fix_res "$d/res"
    touch "$d/.unpacked"
  fi
  dest=$target/test-classes
  for m in "${main_aars[@]}"; do [ "$m" = "$f" ] && dest=$target/classes && break; done
  if [ ! -e "$dest/.aar-$n" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$dest"; done
    touch "$dest/.aar-$n"
  fi
  [ -d "$d/res" ] && S+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && P+=("$p")
  fi
done

# Skip aapt when nothing it reads has changed since the last run (keeps warm builds incremental).
stamp=$target/aar/.aapt-inputs
if [ -f "$target/resources.ap_" ] && [ -d "$gen" ] && cmp -s "$target/aar-test.txt" "$stamp" \
   && [ -z "$(find "$basedir/src/main/res" "$basedir/src/main/AndroidManifest.xml" "$basedir/src/main/assets" "$0" \
               -newer "$target/resources.ap_" 2>/dev/null | head -1)" ]; then
  echo "aapt: resources up to date"; exit 0
fi

args=(package -f -m --auto-add-overlay
      -M "$basedir/src/main/AndroidManifest.xml"
      -I "$fw"
      -S "$basedir/src/main/res" "${S[@]}"
      -J "$gen" -F "$target/resources.ap_")
[ -d "$basedir/src/main/assets" ] && args+=(-A "$basedir/src/main/assets")
[ -n "$extra" ] && P+=($(echo "$extra" | tr : " "))
[ ${#P[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${P[*]}")")
printf '%q ' aapt "${args[@]}" > "$target/aapt-command.txt"; echo >> "$target/aapt-command.txt"
rm -rf "$gen"; mkdir -p "$gen"
aapt "${args[@]}"
cp "$target/aar-test.txt" "$stamp"
