#!/usr/bin/env python3
"""Build step for Maven: unpacks the AARs that maven-dependency-plugin copied to target/aars,
puts their classes on the class paths, runs Debian's aapt on src/main/res and the AARs' res
(rewritten where aapt 10 cannot read them), and writes the R classes and Robolectric's
test_config.properties.

Usage: resources.py <target dir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "bubble.level.bubblelevel"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.abspath(sys.argv[1])
aars = os.path.join(target, "aars")
unpacked = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
generated = os.path.join(target, "generated-sources", "r")


def unpack_aars():
    """Returns (package, res folder or None) of each AAR; its jars go into target/classes."""
    libraries = []
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        folder = os.path.join(unpacked, name[:-4])
        if not os.path.isdir(folder):
            with zipfile.ZipFile(os.path.join(aars, name)) as aar:
                aar.extractall(folder)
            jars = [os.path.join(folder, "classes.jar")]
            libs = os.path.join(folder, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in filter(os.path.isfile, jars):
                with zipfile.ZipFile(jar) as classes_jar:
                    for entry in classes_jar.namelist():
                        if not entry.startswith("META-INF/") or entry.endswith(".kotlin_module"):
                            classes_jar.extract(entry, classes)
        manifest = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(folder, "res")
        libraries.append((package, res if os.path.isdir(res) else None))
    return libraries


def rewrite_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
    text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    return text


def rewrite(text, macros):
    """What aapt 10 cannot read in the libraries' res: macros, API 31 attributes, late ids."""
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r'\s(android|app):lStar="[^"]*"', "", text)
    return re.sub(r'"@id/', '"@+id/', text)


def copy_library_res(libraries):
    """Copies each library's res to target/aar-res with the rewrites; returns the folders."""
    macros = {}
    for _, res in libraries:
        for root, _, files in os.walk(res or os.devnull):
            for name in files:
                if name.endswith(".xml") and os.path.basename(root).startswith("values"):
                    text = open(os.path.join(root, name), encoding="utf-8").read()
                    macros.update(re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S))
    for key, value in list(macros.items()):
        while value.startswith("@macro/"):
            value = macros[value[len("@macro/"):]]
        macros[key] = value.strip()
    folders = []
    for index, (_, res) in enumerate(libraries):
        if res is None:
            continue
        out = os.path.join(target, "aar-res", str(index))
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        for kind in os.listdir(res):
            version = re.search(r"-v(\d+)$", kind)
            if version and int(version.group(1)) > 29:
                continue
            os.makedirs(os.path.join(out, kind))
            for name in os.listdir(os.path.join(res, kind)):
                source = os.path.join(res, kind, name)
                if not name.endswith(".xml"):
                    shutil.copy(source, os.path.join(out, kind, name))
                    continue
                text = open(source, encoding="utf-8").read()
                if kind.startswith("values"):
                    text = rewrite_values(text, macros)
                with open(os.path.join(out, kind, name), "w", encoding="utf-8") as f:
                    f.write(rewrite(text, macros))
        folders.append(out)
    return folders


def write_r_classes(libraries):
    """The app's R with non-final inner classes, and per library package an R whose inner
    classes extend the app's, so that library bytecode finds its own R fields."""
    path = os.path.join(generated, *APP_PACKAGE.split("."), "R.java")
    text = open(path, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    # core's bytecode reads this field; android:lStar (API 31) was left out of the res above,
    # so it points at the app attribute lStar of the same styleable.
    text = re.sub(r"public static final int ColorStateListItem_lStar\s*=",
                  "public static final int ColorStateListItem_android_lStar = R.styleable.ColorStateListItem_lStar;\n"
                  "        public static final int ColorStateListItem_lStar =", text)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for package in sorted({p for p, _ in libraries} - {APP_PACKAGE}):
        folder = os.path.join(generated, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        body = "".join("    public static class %s extends %s.R.%s {}\n" % (k, APP_PACKAGE, k) for k in kinds)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))


def main():
    libraries = unpack_aars()
    folders = copy_library_res(libraries)
    shutil.rmtree(generated, ignore_errors=True)
    os.makedirs(generated)
    assets = os.path.join(base, "src", "main", "assets")
    if not os.path.isdir(assets):
        assets = os.path.join(target, "assets")
        os.makedirs(assets, exist_ok=True)
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-I", FRAMEWORK, "-S", os.path.join(base, "src", "main", "res")]
    for folder in folders:
        command += ["-S", folder]
    command += ["-A", assets, "-J", generated, "-F", apk]
    subprocess.run(command, check=True)
    write_r_classes(libraries)
    config = os.path.join(classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=%s\n" % (apk, manifest, assets, APP_PACKAGE))


main()
