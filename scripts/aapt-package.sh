#!/usr/bin/env bash
# Android resource step of the Maven build (maven-antrun-plugin, phase generate-sources).
#
#  1. extracts the aars that maven-dependency-plugin listed in <out>/aars-{main,test}.txt
#     into <out>/aars/{main,test}/<name>/ and rewrites the aapt2-only syntax in their res/
#  2. runs Debian's aapt (v1) once over src/main/res + every main aar's res/ against
#     framework-res.apk (API 29):
#       <out>/resources.ap_   binary resources apk (resources.arsc, compiled xml, assets)
#       <out>/R.txt           final symbol table
#       <out>/r/<app pkg>/R.java
#  3. writes one R.java per aar package holding the symbols of that aar's R.txt with the final
#     ids (what the Android Gradle plugin does), and
#  4. writes <out>/test-config/com/android/tools/test_config.properties for Robolectric.
#
# usage: aapt-package.sh <project basedir> <out dir> <framework-res.apk> <jar tool> <local repo>
set -euo pipefail

BASEDIR=$1
OUT=$2
FRAMEWORK_RES=${3:-/usr/share/android-framework-res/framework-res.apk}
JAR=${4:-jar}
REPO=${5:-$HOME/.m2/repository}
AAPT=${AAPT:-aapt}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
AARS=$OUT/aars/main
APK=$OUT/resources.ap_
TEST_CONFIG=$OUT/test-config/com/android/tools/test_config.properties

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# aars are built with aapt2, which accepts syntax that aapt v1 rejects; rewrite it in place:
#  - <id name="x"/>                          -> <item type="id" name="x"/>
#      (aapt: "Found tag id where item is expected")
#  - <attr format="float" name="android:x"/> -> <attr name="android:x"/>
#      (a framework attr re-declared with a format in a styleable; aapt: "has already been defined")
#  - "@id/x" in layouts etc.                 -> "@+id/x"
#      (aapt2 allows forward references to ids declared later; aapt: "No resource found")
aapt2_to_aapt1() {
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# 1. extract each aar listed by maven-dependency-plugin (<out>/aars-{main,test}.txt, ':'-separated
#    paths in the local repository) to <out>/aars/{main,test}/<groupId>.<artifactId>-<version>/,
#    once; drop extractions of aars that are no longer resolved (a version change)
for kind in main test; do
  mkdir -p "$OUT/aars/$kind"
  keep=" "
  if [ -s "$OUT/aars-$kind.txt" ]; then
    while IFS= read -r aar || [ -n "$aar" ]; do
      [ -n "$aar" ] || continue
      rel=${aar#"$REPO"/}                       # androidx/core/core/1.6.0/core-1.6.0.aar
      if [ "$rel" != "$aar" ]; then
        name=$(dirname "$(dirname "$rel")" | tr / .)-$(basename "$(dirname "$rel")")
      else
        name=$(basename "$aar" .aar)
      fi
      keep="$keep$name "
      dest=$OUT/aars/$kind/$name
      if [ ! -f "$dest/.extracted" ] || [ "$aar" -nt "$dest/.extracted" ]; then
        rm -rf "$dest" && mkdir -p "$dest"
        (cd "$dest" && "$JAR" xf "$aar")
        aapt2_to_aapt1 "$dest/res"
        touch "$dest/.extracted"
      fi
    done < <(tr ':' '\n' < "$OUT/aars-$kind.txt")
  fi
  for dest in "$OUT/aars/$kind"/*/; do
    [ -d "$dest" ] || continue
    case "$keep" in *" $(basename "$dest") "*) ;; *) rm -rf "$dest" ;; esac
  done
done

# nothing changed since the last run: keep the outputs (and their timestamps, so that the
# compiler plugins see no change)
if [ -f "$APK" ] && [ -f "$TEST_CONFIG" ] && [ -d "$OUT/r" ] && [ ! "$0" -nt "$APK" ] \
   && cmp -s "$OUT/aars-main.txt" "$OUT/.aars-main.done" \
   && [ -z "$(find "$MANIFEST" "$APP_RES" "$AARS" $( [ -d "$APP_ASSETS" ] && echo "$APP_ASSETS") \
                -newer "$APK" -print -quit)" ]; then
  echo "aapt: resources up to date"
  exit 0
fi

pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
APP_PKG=$(pkg_of "$MANIFEST")

# 2. aapt. The first -S wins over the later ones (app first); --auto-add-overlay lets the
#    later dirs add new resources.
res_args=(-S "$APP_RES")
libs=()
for dir in $(find "$AARS" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort); do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  libs+=("$dir")
done
asset_args=()
mkdir -p "$OUT/assets"
if [ -d "$APP_ASSETS" ]; then
  asset_args=(-A "$APP_ASSETS")
fi

rm -rf "$OUT/r" "$APK"
mkdir -p "$OUT/r" "$(dirname "$TEST_CONFIG")"

"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  --extra-packages com.daltavel.datepickerlibrary \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$OUT/r" \
  --output-text-symbols "$OUT" \
  -F "$APK.tmp"

# 3. one R class per aar package: the aar's own R.txt symbols, with the final ids
nlib=0
for dir in "${libs[@]}"; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(pkg_of "$dir/AndroidManifest.xml")
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  if [ -s "$dir/R.txt" ]; then
    printf '%s\n' "$dir/R.txt" >> "$OUT/r/.symbols-$pkg"
  elif [ ! -e "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    # an old aar without R.txt: give its package every symbol
    printf '%s\n' "$OUT/R.txt" >> "$OUT/r/.symbols-$pkg"
  fi
done
for list in "$OUT"/r/.symbols-*; do
  [ -e "$list" ] || continue
  pkg=${list##*/.symbols-}
  java_dir=$OUT/r/$(echo "$pkg" | tr . /)
  mkdir -p "$java_dir"
  # shellcheck disable=SC2046
  awk -v pkg="$pkg" '
    FNR == NR {                       # final R.txt: "<int|int[]> <type> <name> <value...>"
      key = $2 " " $3; val = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
      jt[key] = $1; value[key] = val; next
    }
    {
      key = $2 " " $3
      if (key in seen) next
      seen[key] = 1
      # symbols of other library versions than the resolved ones: dropped, as AGP does
      if (!(key in value)) { missing++; next }
      if (!($2 in count)) types[++ntypes] = $2
      body[$2, ++count[$2]] = "      public static final " jt[key] " " $3 " = " value[key] ";"
    }
    END {
      print "/* generated by scripts/aapt-package.sh from the aar R.txt and the merged R.txt */"
      print "package " pkg ";"
      print ""
      print "public final class R {"
      print "  private R() {}"
      for (t = 1; t <= ntypes; t++) {
        type = types[t]
        print "  public static final class " type " {"
        print "    private " type "() {}"
        for (i = 1; i <= count[type]; i++) print body[type, i]
        print "  }"
      }
      print "}"
      if (missing) printf "aapt: %s: %d symbols of its R.txt are not in the merged table (skipped)\n", pkg, missing > "/dev/stderr"
    }' "$OUT/R.txt" $(cat "$list") > "$java_dir/R.java"
  rm -f "$list"
  nlib=$((nlib + 1))
done

cp "$MANIFEST" "$OUT/AndroidManifest.xml"

# 4. Robolectric (binary resources mode) reads this from the test classpath, as written by AGP;
#    4.18.1 reads android_merged_manifest, android_resource_apk and android_custom_package.
cat > "$TEST_CONFIG" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF

mv "$APK.tmp" "$APK"
cp "$OUT/aars-main.txt" "$OUT/.aars-main.done" 2>/dev/null || : > "$OUT/.aars-main.done"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs -> $APK; R for $APP_PKG + $nlib aar packages"
