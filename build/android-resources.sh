#!/usr/bin/env bash
# Puts the AAR libraries' classes on the class path and links the app's resources with aapt:
#  - target/aars/*.aar       -> classes into target/classes, res/ into target/aar-res/<name> (fixed up for aapt 10)
#  - target/test-aars/*.aar  -> classes into target/test-aar-classes (test class path only)
#  - aapt links src/main/res + the AARs' res against framework-res.apk into target/app.ap_, writes R.java for the
#    app, com.jaltanix.aftercall and every library package, and R is compiled into target/classes.
# Skips the work when nothing it reads has changed.
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/test-aar-classes"

stamp_now=$( { ls -l "$target"/aars "$target"/test-aars 2>/dev/null; find src/main/res src/main/AndroidManifest.xml build/android-resources.sh -type f -print0 | sort -z | xargs -0 sha1sum; } | sha1sum | cut -d' ' -f1)
if [ -f "$target/.android-stamp" ] && [ "$(cat "$target/.android-stamp")" = "$stamp_now" ] && [ -d "$target/classes/com/jalsanex/photo/editor" ]; then
  exit 0
fi

rm -rf "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$target/aar-res" "$target/generated-sources/r"
# com.applovin.sdk.R: the ad SDK's R (its resources come from appcompat) is referenced by name in the code.
packages=(com.jaltanix.aftercall com.applovin.sdk)
res_args=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  work="$target/aar-unpacked/$name"
  rm -rf "$work"; mkdir -p "$work"
  unzip -q -o "$aar" -d "$work"
  [ -f "$work/classes.jar" ] && unzip -q -o "$work/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
  # Kotlin finds the libraries' top-level functions (workDataOf, OneTimeWorkRequestBuilder) through these.
  [ -f "$work/classes.jar" ] && unzip -q -o "$work/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
  for jar in "$work"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
    cp -r "$work/res" "$target/aar-res/$name"
    # aapt 10 fix-ups: <id name=".."/> items, format= on android: attrs, forward @id/ references.
    find "$target/aar-res/$name" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g'
    find "$target/aar-res/$name" -name '*.xml' ! -path '*/values*/*' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
    res_args+=(-S "$target/aar-res/$name")
  fi
done
for aar in "$target"/test-aars/*.aar; do
  name=$(basename "$aar")
  [ -f "$target/aars/$name" ] && continue
  work="$target/aar-unpacked/test-$name"
  rm -rf "$work"; mkdir -p "$work"
  unzip -q -o "$aar" -d "$work"
  [ -f "$work/classes.jar" ] && unzip -q -o "$work/classes.jar" -d "$target/test-aar-classes" -x 'META-INF/*' 2>/dev/null || true
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.jalsanex.photo.editor$' | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$framework_res" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/app.ap_"
find "$target/generated-sources/r" -name R.java > "$target/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$target/classes" @"$target/r-sources.txt"
echo "$stamp_now" > "$target/.android-stamp"
