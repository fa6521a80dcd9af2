// Injected by BaseWebView.loadLocalBridgeJs after each page load.
// Pages call bridge.call(apiName, param, callback); the native side answers through bridge.callback(state, result).
(function () {
    if (window.bridge) return;
    var pending = null;
    window.bridge = {
        call: function (apiName, param, callback) {
            pending = callback || null;
            window.NativeBridge.callNativeAction(JSON.stringify({ apiName: apiName, param: param || {} }));
        },
        callback: function (state, result) {
            if (pending) pending(state, result);
        }
    };
})();
