# Test helper: makes a .torrent of one file, seeds it from a libtorrent session on 127.0.0.1 and serves
# a tracker that hands out that seed. Usage: python3 seeder.py FILE TORRENT_OUT RATE_BYTES_PER_S
# Prints the magnet link, then runs until stdin closes.
import http.server, os, socket, struct, sys, threading
import libtorrent as lt

path, torrent_out, rate = sys.argv[1], sys.argv[2], int(sys.argv[3])
ses = lt.session({'listen_interfaces': '127.0.0.1:0', 'enable_dht': False, 'enable_lsd': False,
                  'enable_upnp': False, 'enable_natpmp': False, 'alert_mask': 0})
seed_port = ses.listen_port()


class Tracker(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        peers = b'' if ('port=%d&' % seed_port) in self.path + '&' else socket.inet_aton('127.0.0.1') + struct.pack('>H', seed_port)
        body = b'd8:intervali5e5:peers%d:%se' % (len(peers), peers)
        self.send_response(200)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


tracker = http.server.ThreadingHTTPServer(('127.0.0.1', 0), Tracker)
threading.Thread(target=tracker.serve_forever, daemon=True).start()

fs = lt.file_storage()
lt.add_files(fs, path)
ct = lt.create_torrent(fs)
ct.add_tracker('http://127.0.0.1:%d/announce' % tracker.server_port)
lt.set_piece_hashes(ct, os.path.dirname(os.path.abspath(path)))
ti = lt.torrent_info(ct.generate())
with open(torrent_out, 'wb') as f:
    f.write(lt.bencode(ct.generate()))
h = ses.add_torrent({'ti': ti, 'save_path': os.path.dirname(os.path.abspath(path)), 'flags': lt.torrent_flags.seed_mode})
h.set_upload_limit(rate)
print(lt.make_magnet_uri(ti), flush=True)
sys.stdin.read()
