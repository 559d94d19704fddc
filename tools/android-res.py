#!/usr/bin/env python3
"""Build step (generate-sources): what the Android Gradle plugin would do for this Maven build.

- unpacks every AAR that maven-dependency-plugin copied to target/aars (target/aars-test for
  test-only ones): classes.jar and libs/*.jar into target/classes (target/test-aar-classes);
- copies each AAR's res/ to target/aar-res/<name>, rewritten into what Debian's aapt (API 29) reads;
- runs aapt over src/main/res and those folders: R classes for the app, for each AAR package and for
  the other packages the code imports R from, into target/generated-sources/r; resources into
  target/resources.ap_;
- empties target/src, where the sources in the build are copied next;
- writes com/android/tools/test_config.properties so that Robolectric finds the app's resources.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Packages that the code imports the app's R class from.
APP_R_PACKAGES = ['com.tellador.common', 'com.tellador.core', 'landaZo.core', 'app.res', 'app.core',
                  'res', 'sdk', 'core']


def unzip(src, dest, only=None):
    with zipfile.ZipFile(src) as z:
        names = [n for n in z.namelist() if not only or only(n)]
        for n in names:
            z.extract(n, dest)
    return names


def unpack(aar_dir, classes_dir):
    """Unpacks new AARs; returns (name, folder) for each, and the files their jars put in classes_dir."""
    out, listed = [], os.path.join(classes_dir + '.list')
    kept = set(open(listed).read().split('\n')) if os.path.exists(listed) else set()
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(T, 'aar', name)
        if not os.path.isdir(d):
            unzip(aar, d)
            for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
                if os.path.exists(jar):
                    kept.update(unzip(jar, classes_dir))
        out.append((name, d))
    open(listed, 'w').write('\n'.join(sorted(kept)))
    # What else is in classes_dir was compiled from the project's sources by an earlier build: drop
    # it, so that a file taken out of the build can't be met there as a stale class.
    for d, _, files in os.walk(classes_dir):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), classes_dir).replace(os.sep, '/')
            if rel not in kept:
                os.remove(os.path.join(d, f))
    return out


def api_of(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'[^\n]*android:lStar[^\n]*\n', '\n', text)

    def dedupe(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\s+name="([^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            lines.append(line)
        return '\n'.join(lines)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)


def copy_res(name, res):
    dest = os.path.join(T, 'aar-res', name)
    if os.path.isdir(dest):
        return dest
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(res):
        if api_of(folder) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for f in os.listdir(os.path.join(res, folder)):
            src = os.path.join(res, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(src, os.path.join(dest, folder, f))
                continue
            text = open(src, encoding='utf-8').read()
            text = re.sub(r'<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith('values'):
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            open(os.path.join(dest, folder, f), 'w', encoding='utf-8').write(text)
    return dest


def add_lstar(gen):
    """android:lStar (API 31) is dropped for aapt 29, but library code still reads the styleable field
    X_android_lStar (androidx.core's ColorStateListItem): give it the index of X_lStar, the attr that
    code reads next when android:lStar has no value."""
    for f in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(f, encoding='utf-8').read()
        add = lambda m: m.group(0) if ' %s_android_lStar ' % m.group(2) in text else \
            m.group(0) + m.group(1) + m.group(2) + '_android_lStar = ' + m.group(3) + ';'
        text = re.sub(r'(\n\s*public static (?:final )?int )(\w+)_lStar = (\d+);', add, text)
        open(f, 'w', encoding='utf-8').write(text)


def package_of(d):
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
    return m.group(1)


def main():
    shutil.rmtree(os.path.join(T, 'src'), ignore_errors=True)  # copied afresh by maven-resources-plugin
    classes = os.path.join(T, 'classes')
    test_classes = os.path.join(T, 'test-aar-classes')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    aars = unpack(os.path.join(T, 'aars'), classes)
    unpack(os.path.join(T, 'aars-test'), test_classes)
    res_dirs, packages = [], []
    for name, d in aars:
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            res_dirs.append(copy_res(name, os.path.join(d, 'res')))
        rtxt = os.path.join(d, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.append(package_of(d))
    gen = os.path.join(T, 'generated-sources', 'r')
    assets = os.path.join(BASE, 'src/main/assets')
    cfg = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(BASE, 'src/main/AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % (assets if os.path.isdir(assets) else os.path.join(T, 'aar')))
        f.write('android_custom_package=com.tellador\n')
    stamp = inputs_stamp(res_dirs)
    stamp_file = os.path.join(T, 'resources.stamp')
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.isdir(gen):
        return  # resources unchanged since the last link
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(BASE, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen,
            '--extra-packages', ':'.join(sorted(set(packages + APP_R_PACKAGES))),
            '-F', os.path.join(T, 'resources.ap_')]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)
    add_lstar(gen)
    open(stamp_file, 'w').write(stamp)


def inputs_stamp(res_dirs):
    """Names, sizes and times of the files aapt reads."""
    rows = [' '.join(res_dirs)]
    for top in [os.path.join(BASE, 'src/main/res'), os.path.join(BASE, 'src/main/assets')]:
        for d, _, files in os.walk(top):
            for f in files:
                s = os.stat(os.path.join(d, f))
                rows.append('%s %d %d' % (os.path.join(d, f), s.st_size, s.st_mtime_ns))
    s = os.stat(os.path.join(BASE, 'src/main/AndroidManifest.xml'))
    rows.append('manifest %d %d' % (s.st_size, s.st_mtime_ns))
    return '\n'.join(sorted(rows))


if __name__ == '__main__':
    main()
