#!/usr/bin/env python3
"""Rewrites the build list of pom.xml (between build-list:start and build-list:end) to every source of
src/main/java and stubs/ that compiles with -sourcepath empty: compiles them all, drops the files with
errors, and repeats until none are left. Run from the project's root after `mvn -B generate-sources`:
    mvn -q dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/cp.txt
    python3 build/buildlist.py target/cp.txt
Files named in build/left-out.txt (copies of served classes) stay out."""
import collections, os, re, subprocess, sys, tempfile

cp = open(sys.argv[1]).read().strip() + ':target/classes'
left_out = set(open('build/left-out.txt').read().split()) if os.path.exists('build/left-out.txt') else set()
files = subprocess.run("find src/main/java stubs -name '*.java'", shell=True, capture_output=True, text=True).stdout.split()
cur = {f for f in files if f not in left_out}
tmp = tempfile.mkdtemp()
os.makedirs(tmp + '/empty')
while True:
    with open(tmp + '/files', 'w') as f:
        # Outer$N copies after every named class (a copy may hold a class under another name), so that a
        # clash shows on the copy.
        f.write('\n'.join(sorted(cur, key=lambda p: ('$' in os.path.basename(p), p))))
    r = subprocess.run(['javac', '-J-Xmx5g', '-encoding', 'UTF-8', '--release', '17', '-proc:none', '-nowarn',
                        '-Xmaxerrs', '1000000', '-cp', cp, '-sourcepath', tmp + '/empty', '-d', tmp + '/classes',
                        '@' + tmp + '/files'], capture_output=True, text=True)
    bad = {os.path.normpath(m.group(1)) for m in re.finditer(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    if r.returncode == 0:
        break
    if not bad:
        sys.exit(r.stderr[-3000:])
    cur = {f for f in cur if os.path.normpath(f) not in bad}
by_dir = collections.defaultdict(set)
for f in cur:
    rel = f.split('/', 3)[3] if f.startswith('src/main/java/') else f.split('/', 1)[1]
    by_dir[os.path.dirname(rel)].add(os.path.basename(rel))
lines = []
for d in sorted(by_dir):
    present = set()
    for root in ('src/main/java', 'stubs'):
        if os.path.isdir(os.path.join(root, d)):
            present |= {x for x in os.listdir(os.path.join(root, d)) if x.endswith('.java')}
    if present <= by_dir[d]:
        lines.append(f'{d}/*.java')
    else:
        lines += [f'{d}/{b}' for b in sorted(by_dir[d])]
pom = open('pom.xml').read()
# Maven reads $$ as an escaped $ in the pom: ButterKnife's Outer$$ViewBinder files are written $$$$.
body = '\n'.join(f'            <include>{i}</include>'.replace('$$', '$$$$') for i in lines)
pom = re.sub(r'(<!-- build-list:start -->).*?(\n\s*<!-- build-list:end -->)', lambda m: m.group(1) + '\n' + body + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(cur), 'files in the build list')
