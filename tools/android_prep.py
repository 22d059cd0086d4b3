#!/usr/bin/env python3
"""Android steps of the Maven build (run by pom.xml in generate-sources).

1. Unpacks each library .aar that Maven copied to target/aar-files, and merges their classes.jar (and libs/*.jar)
   into target/classes, which is on every class path of the build; removes the app's classes left there by an
   earlier build.
2. Runs Debian's aapt over src/main/res and every library's res/ to make com.belvotra.control.R, the R classes
   that library code reads (each with the names of its own R.txt, at the merged ids), and
   target/resources.ap_, the binary resource package that Robolectric reads.
3. Writes com/android/tools/test_config.properties (Robolectric's view of the app) into target/test-classes.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.belvotra.control'


def newer(target, sources):
    return not os.path.exists(target) or any(os.path.getmtime(s) > os.path.getmtime(target) for s in sources)


def unpack(target):
    aars = sorted(glob.glob(f'{target}/aar-files/*.aar'))
    libs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = f'{target}/aar/{name}'
        if newer(out + '/.done', [aar]):
            shutil.rmtree(out, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(out)
            for d in glob.glob(out + '/res/*'):  # resources for newer APIs than aapt's framework (29)
                if int(re.search(r'(?:-v(\d+))?$', d).group(1) or 0) > 29:
                    shutil.rmtree(d)
            open(out + '/.done', 'w').close()
        libs.append((name, out))
    done = f'{target}/classes/META-INF/android-libs.done'
    if newer(done, aars) or not os.path.exists(f'{target}/android-libs.files'):
        seen, services = set(), {}
        for name, out in libs:
            for inner in [out + '/classes.jar'] + sorted(glob.glob(out + '/libs/*.jar')):
                if not os.path.exists(inner):
                    continue
                with zipfile.ZipFile(inner) as src:
                    for e in src.infolist():
                        n = e.filename
                        if e.is_dir() or n in seen:
                            continue
                        if n.startswith('META-INF/services/'):
                            services.setdefault(n, []).append(src.read(n))
                            continue
                        if n.endswith('.kotlin_module'):  # one per library: keep them all apart
                            n = f'META-INF/{name}-{os.path.basename(n)}'
                        seen.add(n)
                        path = f'{target}/classes/{n}'
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, 'wb') as f:
                            f.write(src.read(e))
        for n, parts in services.items():
            with open(f'{target}/classes/{n}', 'wb') as f:
                f.write(b'\n'.join(parts))
        open(f'{target}/android-libs.files', 'w').write('\n'.join(sorted(seen | set(services))))
        open(done, 'w').close()
    # the app's own classes are made anew by every build: none may linger from files no longer compiled
    keep = set(open(f'{target}/android-libs.files').read().split('\n')) | {'META-INF/android-libs.done'}
    for root, dirs, files in os.walk(f'{target}/classes'):
        for name in files:
            path = os.path.join(root, name)
            if os.path.relpath(path, f'{target}/classes') not in keep:
                os.remove(path)
    return libs


def repair(log, libs_dir):
    """Drops from the libraries' resources what this aapt (framework API 29) can't read; True if it dropped any."""
    fixed = False
    for attr in re.findall(r'unable to find attribute android:(\w+)', log):
        for path in glob.glob(libs_dir + '*/res/values*/*.xml'):
            text = open(path).read()
            if f'"android:{attr}"' in text:
                open(path, 'w').write(re.sub(rf'\s*<attr name="android:{attr}"\s*/>', '', text))
                fixed = True
    for m in re.finditer(r'invalid resource directory name: (\S+) (\S+)', log):
        if m.group(1).startswith(libs_dir):
            shutil.rmtree(f'{m.group(1)}/{m.group(2)}', ignore_errors=True)
            fixed = True
    bad = {}
    for m in re.finditer(r'^(\S+?):(\d+): error: (.*)$', log, re.M):
        if m.group(1).startswith(libs_dir):
            bad.setdefault(m.group(1), set()).add((int(m.group(2)), m.group(3)))
    for path, errors in bad.items():
        text = open(path).read()
        lines = text.split('\n')
        for n, msg in sorted(errors, reverse=True):
            tag = re.search(r'Found tag (\w+) where', msg)
            a = re.search(r"attribute '([\w:]+)' in package '(\w+)'", msg)
            if tag and tag.group(1) == 'id':  # this aapt knows ids only as items
                lines = re.sub(r'<id (name="[^"]+")\s*(/>|>\s*</id>)', r'<item type="id" \1/>', '\n'.join(lines)).split('\n')
            elif tag:  # a macro is an alias: put its value where it is used
                text = '\n'.join(lines)
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    text = text.replace(f'@macro/{name}<', f'{value}<')
                lines = re.sub(rf'<{tag.group(1)}\b[^>]*?(/>|>.*?</{tag.group(1)}>)', '', text, flags=re.S).split('\n')
            elif a:
                lines[n - 1] = re.sub(r'\s' + re.escape('android:' + a.group(1).split(':')[-1]) + r'="[^"]*"', '', lines[n - 1])
            elif '/values' not in path:
                lines = None
                break
            else:  # the element that starts on that line
                rest = '\n'.join(lines[n - 1:])
                el = re.match(r'\s*<(\w[\w-]*)\b[^>]*?(/>|>.*?</\1>)', rest, re.S)
                lines = lines[:n - 1] + rest[el.end() if el else len(lines[n - 1]):].split('\n')
        if lines is None:
            os.remove(path)
        else:
            open(path, 'w').write('\n'.join(lines))
        fixed = True
    return fixed


def resources(base, target, libs):
    res_dirs = [f'{base}/src/main/res'] + [out + '/res' for _, out in libs if os.path.isdir(out + '/res')]
    manifest = f'{base}/src/main/AndroidManifest.xml'
    assets = f'{base}/src/main/assets'
    gen = f'{target}/generated-sources/r'
    apk = f'{target}/resources.ap_'
    inputs = [manifest] + [f for d in res_dirs[:1] + ([assets] if os.path.isdir(assets) else [])
                           for f in glob.glob(d + '/**', recursive=True) if os.path.isfile(f)]
    inputs += [out + '/.done' for _, out in libs]
    if not newer(apk, inputs + [__file__]):
        return apk
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    if os.path.exists(apk):  # a failed run must not leave the old package to pass for the new
        os.remove(apk)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-J', gen, '-F', apk, '--output-text-symbols', target]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for attempt in range(200):
        run = subprocess.run(cmd, capture_output=True, text=True)
        if os.environ.get('PREP_DEBUG'):
            print(attempt, run.stdout[-300:], run.stderr[-600:])
        if not run.returncode or not repair(run.stdout + run.stderr, f'{target}/aar/'):
            break
    if run.returncode:
        sys.stderr.write(run.stdout + run.stderr)
        sys.exit('aapt failed')
    if os.path.exists(f'{gen}/R.java'):  # this aapt writes the app's R.java at the top, not in its package folder
        os.makedirs(f'{gen}/{PACKAGE.replace(".", "/")}', exist_ok=True)
        os.replace(f'{gen}/R.java', f'{gen}/{PACKAGE.replace(".", "/")}/R.java')
    symbols = {}
    for line in open(f'{target}/R.txt'):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        symbols[(typ, name)] = (kind, value)
    for name, out in libs:
        rtxt, man = out + '/R.txt', out + '/AndroidManifest.xml'
        if not os.path.exists(rtxt) or not os.path.getsize(rtxt):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
        if pkg == PACKAGE:
            continue
        types = {}
        for line in open(rtxt):
            kind, typ, field, value = line.rstrip('\n').split(' ', 3)
            kind, value = symbols.get((typ, field), (kind, value))
            types.setdefault(typ, []).append(f'    public static {kind} {field} = {value};')
        path = f'{gen}/{pkg.replace(".", "/")}/R.java'
        if os.path.exists(path):
            continue
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write(f'package {pkg};\n\npublic final class R {{\n')
            for typ, fields in types.items():
                f.write(f'  public static final class {typ} {{\n' + '\n'.join(fields) + '\n  }\n')
            f.write('}\n')
    return apk


def main():
    base = os.path.abspath(sys.argv[1])
    target = f'{base}/target'
    libs = unpack(target)
    apk = resources(base, target, libs)
    config = f'{target}/test-classes/com/android/tools/test_config.properties'
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={base}/src/main/AndroidManifest.xml\n'
                f'android_merged_assets={base}/src/main/assets\nandroid_custom_package={PACKAGE}\n')


if __name__ == '__main__':
    main()
