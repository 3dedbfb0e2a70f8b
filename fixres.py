# Run by build.sh in target/: writes res/0pins (R.java's ids), res/N<aar> (each AAR's res/, fixed for
# Debian's aapt) and extra/ (framework attributes newer than aapt's API 29).
import os, re, shutil, sys


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(text)


pins, typ = [], None
for line in open(sys.argv[1]):
    m = re.search(r'class (\w+) \{', line) or re.search(r'int (\w+) = (\d+);', line)
    if m and m.lastindex == 1:
        typ = m.group(1)
    elif m:
        name = m.group(1).replace('_', '.') if typ == 'style' else m.group(1)
        pins.append('<public type="%s" name="%s" id="0x%08x"/>' % (typ, name, int(m.group(2))))
        if typ == 'id':
            pins.append('<item type="id" name="%s"/>' % name)
write('res/0pins/values/public.xml', '<resources>\n%s\n</resources>\n' % '\n'.join(pins))

known = set(open('aar/known.txt').read().split())
attrs = [l.split() for l in open('aar/attrs.txt') if l.split()[0] not in known]
write('extra/AndroidManifest.xml', '<manifest package="android"/>\n')
write('extra/res/values/attrs.xml', '<resources>\n%s\n</resources>\n' % '\n'.join(
    '<attr name="%s"/><public type="attr" name="%s" id="0x%08x"/>' % (n, n, int(i)) for n, i in attrs))

order = lambda n: (not n.startswith('material-'), not n.startswith('appcompat-'), n)
for k, lib in enumerate(sorted(os.listdir('aar/x'), key=order)):
    if not os.path.isdir('aar/x/%s/res' % lib):
        continue
    dst = 'res/%d%s' % (k + 1, lib)
    shutil.copytree('aar/x/%s/res' % lib, dst, ignore=lambda d, names: [n for n in names if re.search(r'-v(3[1-9]|[4-9]\d)\b', n)])
    files = [os.path.join(d, f) for d, _, fs in os.walk(dst) for f in fs if f.endswith('.xml')]
    macros = {}
    for f in files:
        macros.update(re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f).read()))
    for f in files:
        s = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', open(f).read())
        while '@macro/' in s:
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', s)
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
        write(f, s.replace('"@id/', '"@+id/'))
