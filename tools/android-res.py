#!/usr/bin/env python3
"""Resource step of the Maven build (no Android SDK here).

Unpacks the AARs' classes onto the class path, makes the libraries' res/ readable by Debian's aapt,
runs aapt for the app's R.java and the resource APK that Robolectric loads, and writes each library
package's R.java with the symbols of its R.txt, using the app's ids.
"""
import argparse, glob, os, re, shutil, subprocess, zipfile

p = argparse.ArgumentParser()
for a in ('aars', 'test-aars', 'classes', 'test-classes', 'work', 'framework', 'manifest', 'res', 'gen', 'apk'):
    p.add_argument('--' + a, required=True)
args = p.parse_args()


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                tmp = os.path.join(args.work, 'jar.tmp')
                with open(tmp, 'wb') as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(tmp) as j:
                    for e in j.namelist():
                        if e.endswith('/') or e == 'META-INF/MANIFEST.MF':
                            continue
                        j.extract(e, dest)


def fix_res(resdir):
    # aapt v1 knows API 34 at most: drop newer qualified dirs
    for d in os.listdir(resdir):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > 34:
            shutil.rmtree(os.path.join(resdir, d))
    files = glob.glob(os.path.join(resdir, '*', '*.xml'))
    texts = {f: open(f, encoding='utf-8').read() for f in files}
    macros = {}
    for f, t in texts.items():
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
            macros[m.group(1)] = m.group(2)
    for f, t in texts.items():
        o = t
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        for _ in range(10):
            n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
            if n == t:
                break
            t = n
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
        t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
        if os.path.basename(os.path.dirname(f)).split('-')[0] != 'values':
            t = re.sub(r'"@id/', '"@+id/', t)
        if t != o:
            open(f, 'w', encoding='utf-8').write(t)


os.makedirs(args.work, exist_ok=True)
os.makedirs(args.classes, exist_ok=True)
os.makedirs(args.test_classes, exist_ok=True)
main_aars = sorted(glob.glob(os.path.join(args.aars, '*.aar')))
main_names = {os.path.basename(a) for a in main_aars}
libs = []  # (package, res dir or None, R.txt or None)
for aar in main_aars:
    unpack_classes(aar, args.classes)
    name = os.path.basename(aar)[:-4]
    out = os.path.join(args.work, name)
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    with zipfile.ZipFile(aar) as z:
        for e in z.namelist():
            if e.startswith('res/') or e in ('AndroidManifest.xml', 'R.txt'):
                if not e.endswith('/'):
                    z.extract(e, out)
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
    res = os.path.join(out, 'res')
    if os.path.isdir(res):
        fix_res(res)
    rtxt = os.path.join(out, 'R.txt')
    libs.append((pkg, res if os.path.isdir(res) else None, rtxt if os.path.exists(rtxt) else None))
for aar in sorted(glob.glob(os.path.join(args.test_aars, '*.aar'))):
    if os.path.basename(aar) not in main_names:
        unpack_classes(aar, args.test_classes)

framework = os.path.join(args.work, 'framework.zip')
with zipfile.ZipFile(framework, 'w') as z:
    for n in ('AndroidManifest.xml', 'resources.arsc'):
        z.write(os.path.join(args.framework, n), n)

shutil.rmtree(args.gen, ignore_errors=True)
os.makedirs(args.gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', args.manifest, '-I', framework, '-J', args.gen,
       '-F', args.apk, '--output-text-symbols', args.work, '-S', args.res]
for pkg, res, _ in libs:
    if res:
        cmd += ['-S', res]
subprocess.run(cmd, check=True)

# The app's symbols: (type, name) -> line of R.txt
symbols = {}
for line in open(os.path.join(args.work, 'R.txt'), encoding='utf-8'):
    parts = line.split(' ', 3)
    if len(parts) == 4:
        symbols[(parts[1], parts[2])] = parts


def write_r(pkg, keys):
    by_type = {}
    for k in keys:
        if k in symbols:
            by_type.setdefault(k[0], []).append(symbols[k])
    out = ['package %s;' % pkg, '', 'public final class R {']
    for t in sorted(by_type):
        out.append('  public static final class %s {' % t)
        for kind, typ, name, value in by_type[t]:
            value = value.strip()
            if kind == 'int[]':
                out.append('    public static final int[] %s = %s;' % (name, value))
            else:
                out.append('    public static final int %s = %s;' % (name, value))
        out.append('  }')
    out.append('}')
    d = os.path.join(args.gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')


app_pkg = re.search(r'package="([^"]+)"', open(args.manifest, encoding='utf-8').read()).group(1)
for pkg, res, rtxt in libs:
    if pkg == app_pkg:
        continue
    if rtxt:
        keys = []
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split(' ', 3)
            if len(parts) == 4:
                keys.append((parts[1], parts[2]))
    elif res:
        keys = list(symbols)
    else:
        continue
    write_r(pkg, keys)
