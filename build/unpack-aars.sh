#!/usr/bin/env bash
# Unzips each AAR that aars/ copied into TARGET/deps to TARGET/aar/<name>/, and joins the classes of
# every AAR (classes.jar, libs/*.jar) and of the plain jars they bring into TARGET/aar-classes.jar;
# those of Robolectric's own AARs (androidx.test) into TARGET/aar-test-classes.jar.
# Also writes TARGET/aapt-args: "-S res" for each AAR with resources, and the AARs' packages for
# aapt's --extra-packages (build/aapt.sh reads it).
set -euo pipefail
target=$1
rm -rf "$target/aar" "$target/aar-classes" "$target/aar-test-classes" "$target"/aar-*classes.jar
mkdir -p "$target/aar" "$target/aar-classes" "$target/aar-test-classes"
res_args=()
packages=()
for f in "$target"/deps/*; do
  name=$(basename "$f"); name=${name%.*}
  classes="$target/aar-classes"
  case "$name" in androidx.test*) classes="$target/aar-test-classes" ;; esac
  case "$f" in
    *.aar)
      dir="$target/aar/$name"
      mkdir -p "$dir"
      (cd "$dir" && jar xf "$f")
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd "$classes" && jar xf "$j")
      done
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=("-S" "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
      fi
      ;;
    *.jar)
      (cd "$classes" && jar xf "$f")
      ;;
  esac
done
for c in aar-classes aar-test-classes; do
  rm -rf "$target/$c/META-INF"
  (cd "$target/$c" && jar cf "$target/$c.jar" .)
done
extra=$(IFS=:; echo "${packages[*]}")
printf '%s\n' "${res_args[@]}" "--extra-packages" "$extra" > "$target/aapt-args"
