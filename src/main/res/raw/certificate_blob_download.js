(function () {
    var bridge = window[__BRIDGE_NAME__];
    var token = __BRIDGE_TOKEN__;
    if (!bridge) return;
    var CHUNK = 48 * 1024;
    window[__REQUEST_NAME__] = function (url, name, mime) {
        var id = 'b' + Date.now().toString(36) + Math.random().toString(36).slice(2, 10);
        var xhr = new XMLHttpRequest();
        xhr.open('GET', url, true);
        xhr.responseType = 'arraybuffer';
        xhr.onload = function () {
            var bytes = new Uint8Array(xhr.response || new ArrayBuffer(0));
            if (!bridge.begin(token, id, location.href, url, name, mime || '', bytes.length)) return;
            for (var i = 0; i < bytes.length; i += CHUNK) {
                var part = bytes.subarray(i, Math.min(i + CHUNK, bytes.length));
                var text = '';
                for (var j = 0; j < part.length; j += 8192) {
                    text += String.fromCharCode.apply(null, part.subarray(j, j + 8192));
                }
                if (!bridge.append(token, id, btoa(text))) return;
            }
            bridge.finish(token, id);
        };
        xhr.onerror = function () { bridge.fail(token, id); };
        xhr.send();
    };
})();
