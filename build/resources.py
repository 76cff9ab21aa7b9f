#!/usr/bin/env python3
"""Packs src/main/res and the AARs' res/ with the manifest into target/resources.ap_ with Debian's aapt.

A public.xml made from com.weltetia.app.mall.R (and, for names it lacks, the first commit's other R classes)
fixes the id of every resource that is defined and named there, so that the numeric ids in the code keep their values. aapt also writes the R classes of the
libraries' packages (target/generated-sources/r), and the file that tells Robolectric where the
resource package is (target/test-classes/com/android/tools/test_config.properties).
Run from the project's root by the build (generate-sources, after the AARs are unpacked)."""
import os, re, shutil, subprocess, sys, xml.etree.ElementTree as ET

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, 'target')
AAR = os.path.join(TARGET, 'aar')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_R = os.path.join(ROOT, 'src/main/java/com/weltetia/app/mall/R.java')
# The first commit's other R classes (its library modules): a name that the app's R lacks keeps their value
# where no other resource holds it.
LIB_RS = [os.path.join(ROOT, 'src/main/java', p, 'R.java') for p in
          ('com/weltetia/common', 'com/weltetia/app/pay', 'com/weltetia/jdsdk', 'com/weltetia/corelib',
           'com/jd/lib/now', 'com/jd/lottery/lib')]

FILE_TYPES = {'drawable', 'layout', 'anim', 'animator', 'color', 'menu', 'raw', 'xml', 'mipmap', 'font',
              'interpolator', 'transition'}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'integer': 'integer', 'bool': 'bool', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'plurals': 'plurals', 'fraction': 'fraction', 'drawable': 'drawable'}


def app_ids():
    ids = r_ids(APP_R)
    taken = set(ids.values())
    type_code = {kind: value >> 16 for (kind, name), value in ids.items()}
    for path in LIB_RS:
        for key, value in r_ids(path).items():
            if key not in ids and value not in taken and type_code.get(key[0]) == value >> 16:
                ids[key] = value
                taken.add(value)
    return ids


def r_ids(path):
    ids, cur = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            cur = m.group(1)
            continue
        m = re.match(r'\s*public (?:static final|final static) int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and cur != 'styleable':
            ids[(cur, m.group(1))] = int(m.group(2), 0)
    return ids


def defined(res_dirs):
    """(type, resource name) of every resource that the res folders define."""
    found = set()
    for res in res_dirs:
        for folder in sorted(os.listdir(res)):
            kind = folder.split('-')[0]
            path = os.path.join(res, folder)
            for name in sorted(os.listdir(path)):
                file = os.path.join(path, name)
                if kind in FILE_TYPES:
                    found.add((kind, name.split('.')[0]))
                if kind in ('layout', 'menu', 'values') and res.endswith('res-main'):
                    text = open(file, encoding='utf-8', errors='replace').read()
                    found.update(('id', i) for i in re.findall(r'@\+id/([\w.]+)', text))
                if kind != 'values':
                    continue
                try:
                    tree = ET.parse(file).getroot()
                except ET.ParseError:
                    continue
                for el in tree.iter():
                    name_attr = el.get('name')
                    if not name_attr:
                        continue
                    if el.tag == 'item' and el.get('type'):
                        found.add((el.get('type'), name_attr))
                    elif el.tag in VALUE_TAGS:
                        if el.tag == 'attr' and name_attr.startswith('android:'):
                            continue
                        found.add((VALUE_TAGS[el.tag], name_attr))
    return found


def main():
    res_dirs = []
    if os.path.isdir('src/main/res'):
        res_dirs.append(os.path.join(ROOT, 'src/main/res'))
    packages = []
    for lib in sorted(os.listdir(AAR)):
        lib_dir = os.path.join(AAR, lib)
        if not os.path.isdir(lib_dir):
            continue
        aar = lib_dir + '.aar'
        manifest = subprocess.run(['unzip', '-p', aar, 'AndroidManifest.xml'], capture_output=True, text=True).stdout
        rtxt = subprocess.run(['unzip', '-p', aar, 'R.txt'], capture_output=True, text=True).stdout
        m = re.search(r'package="([\w.]+)"', manifest)
        if m and rtxt.strip() and 'androidx.test' not in m.group(1):
            packages.append(m.group(1))
        res = os.path.join(lib_dir, 'res')
        if os.path.isdir(res) and any(os.scandir(res)):
            res_dirs.append(res)
    # The face SDK's screen imports its own R (com.fenrelin.sample.R), made from the app's resources.
    packages.append('com.fenrelin.sample')
    # The story library's classes import their own R (com.jd.lib.story.R), made from the app's resources.
    packages.append('com.jd.lib.story')
    # The international M page's web view imports the web library's R (com.weltetia.app.mall.mylib.R), made from the app's resources.
    packages.append('com.weltetia.app.mall.mylib')
    # The travel delivery form (jdtravel.FlightDeliveryActivity) uses the travel library's own R (com.weltetia.common.jdtravel.R), made from the app's resources.
    packages.append('com.weltetia.common.jdtravel')
    # The plug framework's test screens import the framework's own R (com.weltetia.app.mall.plug.framework.R), made from the app's resources.
    packages.append('com.weltetia.app.mall.plug.framework')
    ids = app_ids()
    by_name = {}
    for (kind, name), value in ids.items():
        by_name[(kind, name)] = value
    # The app's res with public.xml beside it is the base; the libraries' res are overlays.
    base = os.path.join(TARGET, 'res-main')
    shutil.rmtree(base, ignore_errors=True)
    if res_dirs and res_dirs[0].endswith('src/main/res'):
        shutil.copytree(res_dirs.pop(0), base)
    public = os.path.join(base, 'values')
    os.makedirs(public, exist_ok=True)
    # Ids that layouts declare with @+id are defined as values too: aapt fixes public ids before it
    # reads the layouts.
    layout_ids = sorted(n for k, n in defined([base]) if k == 'id')
    with open(os.path.join(public, 'ids_from_layouts.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
                + ''.join(f'    <item type="id" name="{n}"/>\n' for n in layout_ids) + '</resources>\n')
    taken, lines = set(), []
    for kind, name in sorted(defined([base] + res_dirs)):
        value = by_name.get((kind, name.replace('.', '_')))
        if value is None or value in taken:
            continue
        taken.add(value)
        lines.append(f'    <public type="{kind}" name="{name}" id="0x{value:08x}"/>')
    with open(os.path.join(public, 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
    gen = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-F', os.path.join(TARGET, 'resources.ap_'), '-J', gen,
           '--extra-packages', ':'.join(sorted(set(packages)))]
    cmd += ['-S', base]
    for res in res_dirs:
        cmd += ['-S', res]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr[-20000:])
        sys.exit(result.returncode)
    # The app's own R is the first commit's; only the libraries' R classes are used.
    os.remove(os.path.join(gen, 'com/weltetia/app/mall/R.java'))
    config = os.path.join(TARGET, 'test-classes/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\n')
        f.write(f'android_resource_apk={os.path.join(TARGET, "resources.ap_")}\n')
        f.write(f'android_merged_assets={os.path.join(ROOT, "src/main/assets")}\n')
        f.write('android_custom_package=com.weltetia.app.mall\n')
    print(f'resources: {len(lines)} fixed ids, {len(res_dirs)} res folders, R for {len(packages)} library packages')


if __name__ == '__main__':
    main()
