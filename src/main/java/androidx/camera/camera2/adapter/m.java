/*
 * Computes, per byte tag, one value derived from a SessionConfigAdapter's use cases: a
 * surface-to-stream-use-case mapping, a surface-to-stream-use-hint mapping, a ValidatingBuilder
 * merging every use case's session config, the built SessionConfig, or the session's surfaces with
 * any postview surface appended. Tags 0 to 2 walk field a as the use case collection and look each
 * session config up with field b. Tag 3 and the default read the lazy e as a ValidatingBuilder and
 * proceed only when it is valid; the default also reads the lazy f as the SessionConfig.
 */
package androidx.camera.camera2.adapter;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class m implements Function0 {
    public final SessionConfigAdapter b;
    public final byte a;

    public m(SessionConfigAdapter sessionConfigAdapter, byte b) {
        this.a = b;
        this.b = sessionConfigAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object build;
        switch (this.a) {
            case 0:
                SessionConfigAdapter sessionConfigAdapter = this.b;
                // Each use case adds its session config and its current config at the same index
                // of the two lists, so the mapping call can pair them by position.
                Collection set = (Collection) sessionConfigAdapter.a;
                SessionConfigAdapter.Companion.getClass();
                ArrayList<SessionConfig> arrayList = new ArrayList<>();
                ArrayList arrayList2 = new ArrayList();
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    UseCase useCase = (UseCase) it.next();
                    arrayList.add(SessionConfigAdapter.Companion.getSessionConfig(useCase, sessionConfigAdapter.b));
                    UseCaseConfig currentConfig = useCase.getCurrentConfig();
                    // getClass acts as a null check, so a use case without a current config fails
                    // here rather than inside the mapping.
                    currentConfig.getClass();
                    arrayList2.add(currentConfig);
                }
                return sessionConfigAdapter.getSurfaceToStreamUseCaseMapping(arrayList, arrayList2);
            case 1:
                SessionConfigAdapter sessionConfigAdapter2 = this.b;
                Iterable set2 = (Iterable) sessionConfigAdapter2.a;
                // Presizes to the use case count, or to 10 when the iterable gives no size.
                ArrayList<SessionConfig> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(set2, 10));
                Iterator it2 = set2.iterator();
                while (it2.hasNext()) {
                    arrayList3.add(SessionConfigAdapter.Companion.getSessionConfig((UseCase) it2.next(), sessionConfigAdapter2.b));
                }
                return sessionConfigAdapter2.getSurfaceToStreamUseHintMapping(arrayList3);
            case 2:
                SessionConfigAdapter sessionConfigAdapter3 = this.b;
                Collection set3 = (Collection) sessionConfigAdapter3.a;
                SessionConfigAdapter.Companion.getClass();
                // The builder is returned unbuilt, letting callers check isValid before building.
                SessionConfig.ValidatingBuilder builder = new SessionConfig.ValidatingBuilder();
                Iterator it3 = set3.iterator();
                while (it3.hasNext()) {
                    UseCase useCase2 = (UseCase) it3.next();
                    builder.add(SessionConfigAdapter.Companion.getSessionConfig(useCase2, sessionConfigAdapter3.b));
                }
                return builder;
            case 3:
                SessionConfigAdapter.Companion.getClass();
                // Only a valid merged builder is built; otherwise x is called with "Check failed."
                // and the result is null.
                if (((SessionConfig.ValidatingBuilder) this.b.e.getValue()).isValid()) {
                    build = ((SessionConfig.ValidatingBuilder) this.b.e.getValue()).build();
                } else {
                    okhttp3.internal.platform.a_2.x("Check failed.");
                    build = null;
                }
                break;
            default:
                Lazy lazy = this.b.f;
                SessionConfigAdapter.Companion.getClass();
                // The same validity check guards the surface list, so it is only taken from a
                // session config that could be built.
                if (((SessionConfig.ValidatingBuilder) this.b.e.getValue()).isValid()) {
                    SessionConfig.OutputConfig postviewOutputConfig = ((SessionConfig) lazy.getValue()).getPostviewOutputConfig();
                    List list = null;
                    // With a postview output, the result is the session's surfaces followed by the
                    // postview surface, wrapped unmodifiable; for example, surfaces [A, B] with
                    // postview P give [A, B, P].
                    if (postviewOutputConfig != null) {
                        List arrayList4 = new ArrayList();
                        List surfaces = ((SessionConfig) lazy.getValue()).getSurfaces();
                        surfaces.getClass();
                        arrayList4.addAll(surfaces);
                        DeferrableSurface surface = postviewOutputConfig.getSurface();
                        surface.getClass();
                        arrayList4.add(surface);
                        List unmodifiableList = Collections.unmodifiableList(arrayList4);
                        list = unmodifiableList != null ? unmodifiableList : null;
                    }
                    // Without a postview output, the session's own surface list is returned
                    // unchanged.
                    if (list == null) {
                        build = ((SessionConfig) lazy.getValue()).getSurfaces();
                    } else {
                        build = list;
                    }
                } else {
                    okhttp3.internal.platform.a_2.x("Check failed.");
                    build = null;
                }
        }
        return build;
    }
}
