// Stand-in for the download engine libraries that the app loads (libwrapper.so and friends): the natives
// of com.fenribex.jni.Wrapper, handing HTTP(S) files to libcurl and torrents/magnets to libtorrent-rasterbar.
#include <jni.h>
#include <curl/curl.h>
#include <libtorrent/add_torrent_params.hpp>
#include <libtorrent/magnet_uri.hpp>
#include <libtorrent/session.hpp>
#include <libtorrent/settings_pack.hpp>
#include <libtorrent/torrent_handle.hpp>
#include <libtorrent/torrent_info.hpp>
#include <libtorrent/torrent_status.hpp>
#include <fcntl.h>
#include <sys/stat.h>
#include <unistd.h>

#include <algorithm>
#include <atomic>
#include <chrono>
#include <codecvt>
#include <condition_variable>
#include <cstdio>
#include <locale>
#include <map>
#include <memory>
#include <mutex>
#include <string>
#include <thread>
#include <vector>

namespace {

// Task states; any other value (FAILED, or ERR for an unknown handle) makes Java fail the download.
enum : jint { CREATED = 1, RUNNING = 2, FINISHED = 3, PAUSED = 4, FAILED = 5 };
// Errors are negative; handles are small positive ids.
const jlong ERR = -1;

struct Obj {
    virtual ~Obj() = default;
};

struct Options : Obj {
    std::map<std::string, std::string> s;
    std::map<std::string, jlong> i;
    std::vector<std::string> headers;
};

// Torrent files without pad files, in native order; one per task, refreshed on each request.
struct Snapshot : Obj {
    std::vector<std::string> names;
    std::vector<jlong> sizes, progress;
};

struct Task : Obj {
    jlong snapshot = 0;
    virtual jint state() = 0;
    virtual void start() = 0;
    virtual void pause() = 0;
    virtual void resume() = 0;
    virtual void stop() = 0;
    virtual void progress(jlong out[3]) = 0;
    virtual jlong threads() = 0;
    virtual std::string fileName() = 0;
    virtual bool seedsPeers(jlong out[2]) { return false; }
    virtual bool files(Snapshot &) { return false; }
    virtual void destroyData() = 0;
    virtual void destroy() = 0;
};

std::mutex gm; // guards the registry and snapshot contents
std::map<jlong, std::shared_ptr<Obj>> registry;
jlong nextId = 1;

jlong put(std::shared_ptr<Obj> o) {
    std::lock_guard<std::mutex> l(gm);
    registry[nextId] = std::move(o);
    return nextId++;
}

template <class T> std::shared_ptr<T> get(jlong id) {
    std::lock_guard<std::mutex> l(gm);
    auto it = registry.find(id);
    return it == registry.end() ? nullptr : std::dynamic_pointer_cast<T>(it->second);
}

void drop(jlong id) {
    std::lock_guard<std::mutex> l(gm);
    registry.erase(id);
}

using Utf = std::wstring_convert<std::codecvt_utf8_utf16<char16_t>, char16_t>;

bool utf8(JNIEnv *env, jstring js, std::string &out) {
    if (!js) return false;
    const jchar *c = env->GetStringChars(js, nullptr);
    std::u16string u(reinterpret_cast<const char16_t *>(c), env->GetStringLength(js));
    env->ReleaseStringChars(js, c);
    try { out = Utf().to_bytes(u); } catch (...) { return false; }
    return true;
}

jstring jstr(JNIEnv *env, const std::string &s) {
    std::u16string u;
    try { u = Utf().from_bytes(s); } catch (...) {}
    return env->NewString(reinterpret_cast<const jchar *>(u.data()), (jsize) u.size());
}

// ---- HTTP(S): one worker thread per started task, writing name.part and renaming it when complete.
struct HttpTask : Task, std::enable_shared_from_this<HttpTask> {
    enum { IDLE, RUN, PAUSE, STOP };
    enum { DONE, ABORTED, FAILURE };
    struct Range { // bytes pos..end-1 of the file, fetched on a connection (c) of their own
        jlong pos, end;
        HttpTask *t;
        CURL *c;
    };
    std::string url, dir, name, part;
    Options opts;
    std::mutex m, pm; // pm: the speed figures
    std::condition_variable cv;
    jint st = CREATED;
    std::atomic<int> want{IDLE};
    bool busy = false, dropData = false; // busy: the worker runs
    std::atomic<jlong> done{0}, total{0}, speed{0}, conns{0};
    // used by the worker only
    CURL *c = nullptr;
    FILE *f = nullptr;
    int fd = -1;
    std::vector<Range> ranges; // once the file is split; kept in name.part.ranges for a later task
    jlong have = 0, mark = 0;
    std::chrono::steady_clock::time_point markTime;

    jint state() override {
        std::lock_guard<std::mutex> l(m);
        return st;
    }
    void start() override {
        std::lock_guard<std::mutex> l(m);
        if (st != CREATED || want != IDLE) return;
        want = RUN;
        st = RUNNING;
        busy = true;
        std::thread([self = shared_from_this()] { self->run(); }).detach();
    }
    void pause() override {
        std::lock_guard<std::mutex> l(m);
        if (want == RUN) want = PAUSE;
    }
    void resume() override {
        std::lock_guard<std::mutex> l(m);
        if (want != PAUSE) return;
        want = RUN;
        st = RUNNING;
        cv.notify_all();
    }
    void stop() override {
        std::lock_guard<std::mutex> l(m);
        if (busy) want = STOP;
        else if (st == CREATED) st = FINISHED;
        cv.notify_all();
    }
    void progress(jlong out[3]) override {
        out[0] = done;
        out[1] = total;
        out[2] = speed;
    }
    jlong threads() override { return conns; }
    std::string fileName() override { return name; }
    // Unfinished data only: a completed file has already lost its .part name.
    void destroyData() override {
        std::lock_guard<std::mutex> l(m);
        dropData = true;
        if (!busy) removePart();
    }
    void removePart() {
        std::remove(part.c_str());
        std::remove((part + ".ranges").c_str());
    }
    void destroy() override {
        std::lock_guard<std::mutex> l(m);
        if (busy) want = STOP;
        cv.notify_all();
    }

    void run() {
        c = curl_easy_init();
        std::unique_lock<std::mutex> l(m);
        for (;;) {
            while (want == PAUSE) {
                st = PAUSED;
                cv.wait(l);
            }
            if (want == STOP) {
                st = FINISHED;
                break;
            }
            st = RUNNING;
            l.unlock();
            int r = c ? transfer() : FAILURE;
            l.lock();
            if (r == DONE) {
                st = std::rename(part.c_str(), (dir + name).c_str()) == 0 ? FINISHED : FAILED;
                std::remove((part + ".ranges").c_str());
                break;
            }
            if (r == FAILURE && want == RUN) {
                st = FAILED;
                break;
            }
        }
        busy = false;
        if (dropData) removePart();
        l.unlock();
        curl_easy_cleanup(c);
    }

    // The task's options on h, writing through onData(data); returns the header list to free after the request.
    curl_slist *setup(CURL *h, curl_write_callback onData, void *data) {
        curl_easy_reset(h);
        curl_easy_setopt(h, CURLOPT_URL, url.c_str());
        curl_easy_setopt(h, CURLOPT_FOLLOWLOCATION, 1L);
        curl_easy_setopt(h, CURLOPT_FAILONERROR, 1L);
        curl_easy_setopt(h, CURLOPT_NOSIGNAL, 1L);
        curl_easy_setopt(h, CURLOPT_CONNECTTIMEOUT, 30L);
        auto opt = opts.s.find("cookie");
        if (opt != opts.s.end()) curl_easy_setopt(h, CURLOPT_COOKIE, opt->second.c_str());
        if ((opt = opts.s.find("login")) != opts.s.end()) {
            curl_easy_setopt(h, CURLOPT_USERNAME, opt->second.c_str());
            curl_easy_setopt(h, CURLOPT_HTTPAUTH, CURLAUTH_ANY);
        }
        if ((opt = opts.s.find("password")) != opts.s.end()) curl_easy_setopt(h, CURLOPT_PASSWORD, opt->second.c_str());
        curl_slist *hs = nullptr;
        for (auto &hd : opts.headers) hs = curl_slist_append(hs, hd.c_str());
        curl_easy_setopt(h, CURLOPT_HTTPHEADER, hs);
        curl_easy_setopt(h, CURLOPT_WRITEFUNCTION, onData);
        curl_easy_setopt(h, CURLOPT_WRITEDATA, data);
        curl_easy_setopt(h, CURLOPT_XFERINFOFUNCTION, onProgress);
        curl_easy_setopt(h, CURLOPT_XFERINFODATA, this);
        curl_easy_setopt(h, CURLOPT_NOPROGRESS, 0L);
        return hs;
    }

    // One request, continuing an existing .part with a Range request; a 200 answer starts over. A new file of
    // known size from a server that accepts ranges is split into up to max_threads ranges instead (onWrite).
    int transfer() {
        struct stat sb;
        have = stat(part.c_str(), &sb) == 0 ? sb.st_size : 0;
        if (ranges.empty() && have > 0) loadRanges();
        if (!ranges.empty()) return fetchRanges();
        done = mark = have;
        markTime = std::chrono::steady_clock::now();
        f = nullptr;
        curl_slist *hs = setup(c, onWrite, this);
        if (have > 0) curl_easy_setopt(c, CURLOPT_RANGE, (std::to_string(have) + "-").c_str());
        conns = 1;
        CURLcode rc = curl_easy_perform(c);
        conns = 0;
        speed = 0;
        long code = 0;
        curl_easy_getinfo(c, CURLINFO_RESPONSE_CODE, &code);
        curl_slist_free_all(hs);
        if (f) std::fclose(f);
        else if (rc == CURLE_OK && (f = std::fopen(part.c_str(), "wb"))) std::fclose(f); // empty body
        if (!ranges.empty()) return fetchRanges();
        if (rc == CURLE_OK || (rc == CURLE_HTTP_RETURNED_ERROR && code == 416 && have > 0)) return DONE;
        return want == RUN ? FAILURE : ABORTED;
    }

    static size_t onWrite(char *p, size_t size, size_t n, void *u) {
        auto *t = static_cast<HttpTask *>(u);
        if (!t->f) {
            long code = 0;
            curl_off_t len = -1;
            curl_easy_getinfo(t->c, CURLINFO_RESPONSE_CODE, &code);
            curl_easy_getinfo(t->c, CURLINFO_CONTENT_LENGTH_DOWNLOAD_T, &len);
            jlong base = code == 206 ? t->have : 0, k = std::min(t->opts.i["max_threads"], (jlong) len);
            curl_header *h;
            if (!base && k > 1 && curl_easy_header(t->c, "Accept-Ranges", 0, CURLH_HEADER, -1, &h) == CURLHE_OK &&
                std::string(h->value) == "bytes") { // split: this request ends, fetchRanges takes over
                for (jlong i = 0; i < k; i++) t->ranges.push_back({len * i / k, len * (i + 1) / k});
                truncate(t->part.c_str(), 0);
                t->saveRanges();
                return 0;
            }
            if (!(t->f = std::fopen(t->part.c_str(), base ? "ab" : "wb"))) return 0;
            t->done = t->mark = base;
            t->total = len >= 0 ? base + len : 0;
        }
        if (std::fwrite(p, size, n, t->f) != n) return 0;
        t->done += n;
        return n;
    }

    // The ranges at once, each on a connection and thread of its own and going on from what it has.
    int fetchRanges() {
        if ((fd = open(part.c_str(), O_WRONLY | O_CREAT, 0644)) < 0) return FAILURE;
        done = total = ranges.back().end;
        for (auto &r : ranges) done -= r.end - r.pos;
        mark = done;
        markTime = std::chrono::steady_clock::now();
        std::vector<std::thread> workers;
        for (auto &r : ranges) {
            if (r.pos < r.end) workers.emplace_back([this, &r] {
                r.t = this;
                curl_slist *hs = setup(r.c = curl_easy_init(), onRangeWrite, &r);
                curl_easy_setopt(r.c, CURLOPT_RANGE, (std::to_string(r.pos) + "-" + std::to_string(r.end - 1)).c_str());
                conns++;
                curl_easy_perform(r.c);
                conns--;
                curl_slist_free_all(hs);
                curl_easy_cleanup(r.c);
            });
        }
        for (auto &w : workers) w.join();
        close(fd);
        speed = 0;
        saveRanges();
        for (auto &r : ranges) if (r.pos < r.end) return want == RUN ? FAILURE : ABORTED;
        return DONE;
    }

    static size_t onRangeWrite(char *p, size_t size, size_t n, void *u) {
        auto *r = static_cast<Range *>(u);
        long code = 0;
        curl_easy_getinfo(r->c, CURLINFO_RESPONSE_CODE, &code);
        if (code != 206 || (jlong) n > r->end - r->pos || pwrite(r->t->fd, p, n, r->pos) != (ssize_t) n) return 0;
        r->pos += n;
        r->t->done += n;
        return n;
    }

    void saveRanges() {
        if (FILE *s = std::fopen((part + ".ranges").c_str(), "w")) {
            for (auto &r : ranges) std::fprintf(s, "%lld %lld\n", (long long) r.pos, (long long) r.end);
            std::fclose(s);
        }
    }

    void loadRanges() {
        long long pos, end;
        if (FILE *s = std::fopen((part + ".ranges").c_str(), "r")) {
            while (std::fscanf(s, "%lld %lld", &pos, &end) == 2) ranges.push_back({pos, end});
            std::fclose(s);
        }
    }

    static int onProgress(void *u, curl_off_t, curl_off_t, curl_off_t, curl_off_t) {
        auto *t = static_cast<HttpTask *>(u);
        std::lock_guard<std::mutex> l(t->pm); // the ranges' connections share the speed figures
        auto now = std::chrono::steady_clock::now();
        double dt = std::chrono::duration<double>(now - t->markTime).count();
        if (dt >= 1) {
            t->speed = std::max<jlong>(0, (jlong) ((t->done - t->mark) / dt));
            t->mark = t->done;
            t->markTime = now;
        }
        return t->want != RUN; // pause, stop and destroy abort the transfer
    }
};

// ---- Torrents: one shared libtorrent session; tasks are added paused and driven through their handle.
lt::session &session(bool localOnly) {
    static std::mutex sm;
    static lt::session *s = nullptr; // never deleted: its destructor would block JVM exit
    std::lock_guard<std::mutex> l(sm);
    if (!s) {
        lt::settings_pack p;
        p.set_int(lt::settings_pack::alert_mask, 0);
        if (localOnly) { // tests: reach no network beyond 127.0.0.1
            p.set_str(lt::settings_pack::listen_interfaces, "127.0.0.1:0");
            p.set_bool(lt::settings_pack::enable_dht, false);
            p.set_bool(lt::settings_pack::enable_lsd, false);
            p.set_bool(lt::settings_pack::enable_upnp, false);
            p.set_bool(lt::settings_pack::enable_natpmp, false);
            p.set_int(lt::settings_pack::min_reconnect_time, 1); // the one local seed again soon after a resume
        }
        s = new lt::session(p);
    }
    return *s;
}

struct TorrentTask : Task {
    lt::torrent_handle h;
    std::atomic<bool> started{false}, pausing{false}, stopped{false}, complete{false}, removed{false};

    bool isComplete(const lt::torrent_status &s) {
        if (s.has_metadata && s.is_finished) complete = true;
        return complete;
    }
    jint state() override {
        if (stopped) return FINISHED;
        if (!started) return CREATED;
        lt::torrent_status s = h.status({});
        if (s.errc) return FAILED;
        if (isComplete(s)) return FINISHED;
        return pausing && (s.flags & lt::torrent_flags::paused) ? PAUSED : RUNNING;
    }
    void start() override {
        if (!started.exchange(true)) h.resume();
    }
    void pause() override {
        pausing = true;
        h.pause();
    }
    void resume() override {
        pausing = false;
        h.resume();
    }
    void stop() override {
        stopped = true;
        h.pause();
    }
    void progress(jlong out[3]) override {
        lt::torrent_status s = h.status(lt::torrent_handle::query_accurate_download_counters);
        out[0] = s.total_wanted_done;
        out[1] = s.total_wanted;
        out[2] = s.download_payload_rate;
    }
    jlong threads() override { return h.status({}).num_peers; }
    std::string fileName() override {
        auto ti = h.torrent_file();
        return ti ? ti->name() : h.status(lt::torrent_handle::query_name).name; // before metadata: the magnet's dn
    }
    bool seedsPeers(jlong out[2]) override {
        lt::torrent_status s = h.status({});
        out[0] = s.num_seeds;
        out[1] = s.num_peers - s.num_seeds;
        return true;
    }
    bool files(Snapshot &sn) override {
        auto ti = h.torrent_file();
        if (!ti) return true; // no metadata yet: no files
        const lt::file_storage &fs = ti->files();
        std::vector<std::int64_t> prog = h.file_progress();
        for (lt::file_index_t i : fs.file_range()) {
            if (fs.pad_file_at(i)) continue;
            sn.names.push_back(fs.file_path(i));
            sn.sizes.push_back(fs.file_size(i));
            sn.progress.push_back(static_cast<int>(i) < (int) prog.size() ? prog[static_cast<int>(i)] : 0);
        }
        return true;
    }
    // Unfinished data only: a completed torrent keeps its files.
    void destroyData() override {
        if (removed || isComplete(h.status({}))) return;
        removed = true;
        session(false).remove_torrent(h, lt::session_handle::delete_files);
    }
    void destroy() override {
        if (!removed.exchange(true)) session(false).remove_torrent(h);
    }
};

bool localOnly(JNIEnv *env) {
    jclass sys = env->FindClass("java/lang/System");
    jmethodID gp = env->GetStaticMethodID(sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jobject v = env->CallStaticObjectMethod(sys, gp, env->NewStringUTF("dln.local_only"));
    std::string s;
    return utf8(env, (jstring) v, s) && s == "true";
}

jlong createTask(JNIEnv *env, const Options &o) {
    auto opt = [&](const char *k) {
        auto it = o.s.find(k);
        return it == o.s.end() ? std::string() : it->second;
    };
    std::string url = opt("url"), torrentFile = opt("torrent_file"), dir = opt("filepath");
    if (dir.empty()) return ERR;
    if (dir.back() != '/') dir += '/';
    if (!torrentFile.empty() || url.compare(0, 7, "magnet:") == 0) {
        lt::error_code ec;
        lt::add_torrent_params p;
        if (!torrentFile.empty()) p.ti = std::make_shared<lt::torrent_info>(torrentFile, ec);
        else lt::parse_magnet_uri(url, p, ec);
        if (ec) return ERR;
        p.save_path = dir;
        p.flags |= lt::torrent_flags::paused;
        // a second task for the same torrent takes over the handle the session already holds
        p.flags &= ~(lt::torrent_flags::auto_managed | lt::torrent_flags::duplicate_is_error);
        auto t = std::make_shared<TorrentTask>();
        t->h = session(localOnly(env)).add_torrent(std::move(p), ec);
        if (ec || !t->h.is_valid()) return ERR;
        t->h.pause();
        return put(t);
    }
    if (url.empty()) return ERR;
    auto t = std::make_shared<HttpTask>();
    t->opts = o;
    t->url = url;
    t->dir = dir;
    t->name = opt("filename");
    if (t->name.empty()) {
        std::string path = url.substr(0, url.find_first_of("?#"));
        t->name = path.substr(path.find_last_of('/') + 1);
        if (t->name.empty()) t->name = "download";
    }
    t->part = dir + t->name + ".part";
    return put(t);
}

template <class F> jlong withTask(jlong id, F f) {
    auto t = get<Task>(id);
    if (!t) return ERR;
    try {
        return f(*t);
    } catch (...) { // e.g. a torrent handle that libtorrent no longer knows
        return ERR;
    }
}

// Snapshot contents, copied under the registry lock.
bool snapshot(jlong id, Snapshot &out) {
    auto sn = get<Snapshot>(id);
    if (!sn) return false;
    std::lock_guard<std::mutex> l(gm);
    out = *sn;
    return true;
}

jlong writeLongs(JNIEnv *env, jlongArray arr, const std::vector<jlong> &v) {
    if (!arr) return ERR;
    jsize n = std::min<jsize>(env->GetArrayLength(arr), (jsize) v.size());
    env->SetLongArrayRegion(arr, 0, n, v.data());
    return n;
}

} // namespace

#define JNI(type, name, ...) \
    extern "C" JNIEXPORT type JNICALL Java_com_fenribex_jni_Wrapper_##name(JNIEnv *env, jclass, ##__VA_ARGS__)

extern "C" JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *, void *) {
    curl_global_init(CURL_GLOBAL_DEFAULT);
    return JNI_VERSION_1_6;
}

// Nothing here depends on connectivity; the torrent session is created with the first torrent task.
JNI(void, initializeNative, jobject) {}

JNI(jlong, createOptions) { return put(std::make_shared<Options>()); }

JNI(jlong, destroyOptions, jlong opts) {
    if (!get<Options>(opts)) return ERR;
    drop(opts);
    return 0;
}

JNI(jlong, setOptionI, jlong opts, jstring key, jlong value) {
    auto o = get<Options>(opts);
    std::string k;
    if (!o || !utf8(env, key, k)) return ERR;
    std::lock_guard<std::mutex> l(gm);
    o->i[k] = value;
    return 0;
}

JNI(jlong, setOptionS, jlong opts, jstring key, jstring value) {
    auto o = get<Options>(opts);
    std::string k, v;
    if (!o || !utf8(env, key, k) || !utf8(env, value, v)) return ERR;
    std::lock_guard<std::mutex> l(gm);
    o->s[k] = v;
    return 0;
}

JNI(jlong, addHttpHeader, jlong opts, jstring name, jstring value) {
    auto o = get<Options>(opts);
    std::string n, v;
    if (!o || !utf8(env, name, n) || !utf8(env, value, v)) return ERR;
    std::lock_guard<std::mutex> l(gm);
    o->headers.push_back(n + ": " + v);
    return 0;
}

JNI(jlong, createTask, jlong opts) {
    auto o = get<Options>(opts);
    if (!o) return ERR;
    Options copy;
    {
        std::lock_guard<std::mutex> l(gm);
        copy = *o;
    }
    try {
        return createTask(env, copy);
    } catch (...) {
        return ERR;
    }
}

JNI(jlong, destroyTask, jlong task) {
    return withTask(task, [&](Task &t) {
        drop(t.snapshot);
        drop(task);
        t.destroy();
        return 0;
    });
}

// Java passes the task (stop, cancel, error: its unfinished data is removed); a snapshot id frees the snapshot.
JNI(jlong, destroyTaskData, jlong data) {
    if (get<Snapshot>(data)) {
        drop(data);
        return 0;
    }
    return withTask(data, [](Task &t) {
        t.destroyData();
        return 0;
    });
}

JNI(jlong, getTaskInfoSnapshot, jlong task) {
    return withTask(task, [](Task &t) -> jlong {
        Snapshot fresh;
        if (!t.files(fresh)) return ERR;
        auto sn = get<Snapshot>(t.snapshot);
        if (!sn) t.snapshot = put(sn = std::make_shared<Snapshot>());
        std::lock_guard<std::mutex> l(gm);
        *sn = std::move(fresh);
        return t.snapshot;
    });
}

JNI(jlong, getTaskInfoItemsCount, jlong snap) {
    Snapshot sn;
    return snapshot(snap, sn) ? (jlong) sn.names.size() : ERR;
}

JNI(jboolean, isError, jlong code) { return code < 0; }

JNI(jlong, startTask, jlong task) {
    return withTask(task, [](Task &t) { return t.start(), 0; });
}

JNI(jlong, stopTask, jlong task) {
    return withTask(task, [](Task &t) { return t.stop(), 0; });
}

JNI(jlong, pauseTask, jlong task) {
    return withTask(task, [](Task &t) { return t.pause(), 0; });
}

JNI(jlong, resumeTask, jlong task) {
    return withTask(task, [](Task &t) { return t.resume(), 0; });
}

// Blocks while the task is created or running; returns its final state.
JNI(jlong, waitForTask, jlong task) {
    return withTask(task, [](Task &t) {
        jint s;
        while ((s = t.state()) == CREATED || s == RUNNING) std::this_thread::sleep_for(std::chrono::milliseconds(100));
        return (jlong) s;
    });
}

// [0] bytes done, [1] total (0 = unknown), [2] speed in bytes/s
JNI(jlong, getTaskProgress, jlong task, jlongArray buf, jboolean) {
    return withTask(task, [&](Task &t) {
        jlong v[3];
        t.progress(v);
        return writeLongs(env, buf, std::vector<jlong>(v, v + 3)) < 0 ? ERR : 0;
    });
}

JNI(jlong, getTaskState, jlong task) {
    return withTask(task, [](Task &t) { return (jlong) t.state(); });
}

// [0] open connections
JNI(void, getTaskThreads, jlong task, jlongArray buf) {
    withTask(task, [&](Task &t) { return writeLongs(env, buf, {t.threads()}); });
}

JNI(jstring, getTaskFileName, jlong task) {
    std::string name;
    if (withTask(task, [&](Task &t) { return name = t.fileName(), 0; }) < 0) return nullptr;
    return jstr(env, name);
}

// Name i (UTF-8, NUL padded) at i * slot; slot is a power of two (<= 256) so that all names fit the buffer.
JNI(jlong, getTorrentFilesNames, jlong snap, jbyteArray buf, jobject slotRef) {
    Snapshot sn;
    if (!snapshot(snap, sn) || !buf) return ERR;
    jsize len = env->GetArrayLength(buf);
    jsize slot = 256;
    while (slot > 1 && (jlong) slot * (jlong) sn.names.size() > len) slot /= 2;
    std::vector<jbyte> out(len, 0);
    for (size_t i = 0; i < sn.names.size() && (jlong) (i + 1) * slot <= len; i++) {
        const std::string &name = sn.names[i];
        size_t n = std::min<size_t>(name.size(), slot);
        while (n > 0 && n < name.size() && (name[n] & 0xC0) == 0x80) n--; // cut on a character boundary
        std::copy(name.begin(), name.begin() + n, out.begin() + i * slot);
    }
    env->SetByteArrayRegion(buf, 0, len, out.data());
    if (slotRef) env->SetIntField(slotRef, env->GetFieldID(env->GetObjectClass(slotRef), "value", "I"), slot);
    return 0;
}

// [0] connected seeds, [1] other connected peers
JNI(jlong, getTorrentSeedsPeers, jlong task, jlongArray buf) {
    return withTask(task, [&](Task &t) {
        jlong v[2];
        return t.seedsPeers(v) && writeLongs(env, buf, std::vector<jlong>(v, v + 2)) >= 0 ? 0 : ERR;
    });
}

JNI(jlong, getTorrentFilesSizes, jlong snap, jlongArray buf) {
    Snapshot sn;
    return snapshot(snap, sn) && writeLongs(env, buf, sn.sizes) >= 0 ? 0 : ERR;
}

JNI(jlong, getTorrentFilesProgress, jlong snap, jlongArray buf) {
    Snapshot sn;
    return snapshot(snap, sn) && writeLongs(env, buf, sn.progress) >= 0 ? 0 : ERR;
}

JNI(jint, DLNTASKSTATECREATED) { return CREATED; }
JNI(jint, DLNTASKSTATERUNNING) { return RUNNING; }
JNI(jint, DLNTASKSTATEFINISHED) { return FINISHED; }
JNI(jint, DLNTASKSTATEPAUSED) { return PAUSED; }
