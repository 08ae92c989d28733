#!/usr/bin/env bash
# Unzips each AAR that aars/ copied into TARGET/deps to TARGET/aar/<name>/, and joins the classes of
# every AAR (classes.jar, libs/*.jar), of the plain jars they bring and of Umeng's jars into
# TARGET/aar-classes.jar; those of Robolectric's own AARs (androidx.test) into
# TARGET/aar-test-classes.jar.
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
# Umeng's class files say version 51 but carry stack maps that a JVM's verifier refuses (Android
# doesn't check them). Marked as version 50, which they can be (no invokedynamic), the JVM verifies
# them by type inference instead, as it does any Java 6 class.
find "$target/aar-classes/com/umeng" -name '*.class' | while read -r class; do
  if [ "$(od -An -tu1 -j7 -N1 "$class" | tr -d ' ')" = 51 ]; then
    printf '\062' | dd of="$class" bs=1 seek=7 count=1 conv=notrunc status=none
  fi
done
for c in aar-classes aar-test-classes; do
  rm -rf "$target/$c/META-INF"
  (cd "$target/$c" && jar cf "$target/$c.jar" .)
done
extra=$(IFS=:; echo "${packages[*]}")
printf '%s\n' "${res_args[@]}" "--extra-packages" "$extra" > "$target/aapt-args"
