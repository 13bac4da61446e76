#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars: classes into target/classes
   (test AARs into target/test-classes), res/ kept for aapt.
2. Rewrites the few newer resource forms that Debian's aapt v1 can't read.
3. Runs aapt: R for the app, its module packages and every AAR package; the resource APK that
   Robolectric reads (test_config.properties).
4. Copies src/main/java less build/excluded.txt (files that don't compile yet) and the recovered
   R*.java files (the generated R is the one copy) to target/src-included.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
AARS = os.path.join(T, 'aars')
UNPACKED = os.path.join(T, 'aar')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MODULE_PACKAGES = ['com.app.yuni.home', 'com.app.yuni.message', 'com.app.yuni.mine', 'com.app.yuni.mirror',
                   'com.app.yuni.filepicker', 'com.app.yuni.widget', 'com.app.yuni.common', 'com.app.yuni.welcome',
                   'com.app.yuni.web', 'com.app.yuni.main', 'com.app.yuni.photo', 'com.app.yuni.libim',
                   'com.app.yuni.base', 'com.app.yuni.libutil', 'com.core.base', 'com.calvilia.xwidget',
                   'com.just.agentweb']


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or n == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class'):
                continue
            if n.startswith('META-INF/') and not n.endswith('.kotlin_module'):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(n) as src, open(out, 'wb') as dst:
                shutil.copyfileobj(src, dst)


def unpack():
    """Returns [(package, res dir)] of the main AARs."""
    libs = []
    for sub, dest in (('', os.path.join(T, 'classes')), ('test', os.path.join(T, 'test-classes'))):
        folder = os.path.join(AARS, sub)
        for f in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
            if not f.endswith('.aar'):
                continue
            name = f[:-4]
            out = os.path.join(UNPACKED, name)
            if not os.path.isdir(out):
                with zipfile.ZipFile(os.path.join(folder, f)) as z:
                    z.extractall(out)
                fix_res(os.path.join(out, 'res'))
            stamp = os.path.join(dest, '.unpacked-' + name)
            if not os.path.exists(stamp):
                for jar in [os.path.join(out, 'classes.jar')] + [os.path.join(out, 'libs', j) for j in
                                                                 sorted(os.listdir(os.path.join(out, 'libs')))
                                                                 if j.endswith('.jar')] if os.path.isdir(
                        os.path.join(out, 'libs')) else [os.path.join(out, 'classes.jar')]:
                    if os.path.exists(jar):
                        unzip_classes(jar, dest)
                os.makedirs(dest, exist_ok=True)
                open(stamp, 'w').close()
            if sub == '':
                manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
                pkg = re.search(r'package="([^"]+)"', manifest).group(1)
                libs.append((pkg, os.path.join(out, 'res')))
    return libs


def fix_res(res):
    """aapt v1 can't read some newer forms; rewrite them in place."""
    if not os.path.isdir(res):
        return
    for d in list(os.listdir(res)):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros, percent_dimens = {}, set()
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    for f in files:
        s = open(f, encoding='utf-8').read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s):
            macros[name] = value.strip()
        for name in re.findall(r'<dimen name="([^"]+)">\s*-?[\d.]+%\s*</dimen>', s):
            percent_dimens.add(name)
    for f in files:
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        for _ in range(3):
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'<dimen name="([^"]+)">\s*(-?[\d.]+%)\s*</dimen>', r'<item type="fraction" name="\1">\2</item>', t)
        for name in percent_dimens:
            t = t.replace('@dimen/' + name + '"', '@fraction/' + name + '"').replace('@dimen/' + name + '<', '@fraction/' + name + '<')

        def styleable(m):
            seen, out = set(), []
            for line in m.group(0).split('\n'):
                a = re.search(r'<attr[^>]*name="([^"]+)"', line)
                if a:
                    if a.group(1) in seen:
                        continue
                    seen.add(a.group(1))
                    if a.group(1).startswith('android:'):
                        line = re.sub(r'\s*format="[^"]*"', '', line)
                out.append(line)
            return '\n'.join(out)
        t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, t, flags=re.S)
        if '/layout' in f:
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)


def extension_apk():
    """A small framework package that declares the newer attributes AndroidX uses, at their real ids."""
    out = os.path.join(T, 'framework-ext.apk')
    if os.path.exists(out):
        return out
    d = os.path.join(T, 'framework-ext')
    os.makedirs(os.path.join(d, 'res', 'values'), exist_ok=True)
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(d, 'res', 'values', 'attrs.xml'), 'w').write(
        '<resources>\n  <attr name="lStar" format="float"/>\n'
        '  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-I', FRAMEWORK, '-F', out], check=True,
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return out


def aapt(libs):
    r_dir = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    os.makedirs(os.path.join(T, 'res'), exist_ok=True)
    apk = os.path.join(T, 'res', 'resources.ap_')
    res = os.path.join(ROOT, 'src', 'main', 'res')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')]
    if os.path.isdir(res):
        cmd += ['-S', res]
    for _, r in libs:
        if os.path.isdir(r):
            cmd += ['-S', r]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = MODULE_PACKAGES + sorted({p for p, _ in libs})
    cmd += ['-I', extension_apk(), '-I', FRAMEWORK, '--extra-packages', ':'.join(extra),
            '-J', r_dir, '-F', apk]
    p = subprocess.run(cmd, capture_output=True, text=True)
    for line in (p.stdout + p.stderr).splitlines():
        if not re.search(r'beyond type entryCount|entry count inconsistent|No default string', line):
            print(line)
    if p.returncode:
        sys.exit('aapt failed')
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.app.yuni\n' % (
            os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), apk))


def sources():
    src = os.path.join(ROOT, 'src', 'main', 'java')
    out = os.path.join(T, 'src-included')
    excluded = set()
    for line in open(os.path.join(ROOT, 'build', 'excluded.txt'), encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            excluded.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for dp, _, fs in os.walk(src):
        for f in fs:
            rel = os.path.relpath(os.path.join(dp, f), src)
            if rel in excluded or re.fullmatch(r'R(\$\w+)?\.java', f):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(dp, f), dest)


if __name__ == '__main__':
    aapt(unpack())
    sources()
