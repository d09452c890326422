/*
 * Fetches the link client configuration over the network and derives experiment flags and access
 * tokens from configuration data. fetchLinkConfig turns each network result into a
 * LinkConfigResult and passes only successful ones to store, while getExperiments and
 * getAccessTokens read the base repository's data() stream. Both readers take only the first value
 * they produce and then finish.
 */
package com.pelleza;

import android.content.Context;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class LinkConfigRepository extends BaseRepository 
        implements AccessTokenSource, ExperimentSource {

    private final LinkApi linkClientApi;
    private final Context appContext;

    public LinkConfigRepository(LinkApi clientApi, Context app) {
        Intrinsics.checkParameterIsNotNull(clientApi, "clientApi");
        Intrinsics.checkParameterIsNotNull(app, "app");
        this.linkClientApi = clientApi;
        this.appContext = app;
    }

    /**
     * Builds the User-Agent header from a string resource filled with a fixed SDK version string,
     * the app's package name and the device API level.
     */
    private final String userAgent() {
        String sdkVersion = "1.2.1";
        String userAgent = appContext.getString(com.pelleza.link.R.string.user_agent_string_format, sdkVersion, appContext.getPackageName(), Build.VERSION.SDK_INT);
        Intrinsics.checkExpressionValueIsNotNull(userAgent, "app.getString(\n      R.s…ild.VERSION.SDK_INT\n    )");
        return userAgent;
    }

    /**
     * Maps the first value of data() through FlagMapper; firstOrError fails with
     * NoSuchElementException if data() completes without emitting.
     */
    @Override
    public final Single<Map<String, Object>> getExperiments() {
        Single<Map<String, Object>> experiments = data().map(FlagMapper.INSTANCE)
                .firstOrError();
        Intrinsics.checkExpressionValueIsNotNull(experiments, "data().map {\n      val m…ap()\n    }.firstOrError()");
        return experiments;
    }

    @Override
    public final Single<LinkConfigResult> fetchLinkConfig(LinkClientGetRequest linkClientGetRequest) {
        Intrinsics.checkParameterIsNotNull(linkClientGetRequest, "linkClientGetRequest");
        // Every response kind becomes a LinkConfigResult, so API failures arrive as values with an
        // error set instead of as stream errors.
        Single<LinkConfigResult> configResult = linkClientApi.getClient(linkClientGetRequest, userAgent())
                .map(new Function<ApiResult, LinkConfigResult>() {

                    @Override
                    public final LinkConfigResult apply(ApiResult it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        LinkConfigResult result;
                        // Only a success is handed to store, and that happens before the result is
                        // returned downstream.
                        if (it instanceof ApiResult.Success) {
                            result = new LinkConfigResult((LinkConfig) ((ApiResult.Success) it).getValue(), null, 2, null);
                            store(result);
                            return result;
                        } else if (it instanceof ApiResult.Failure) {
                            // A transport failure keeps only the throwable's message;
                            // String.valueOf turns a missing message into the text null.
                            result = new LinkConfigResult(
                                    null, 
                                    new LinkError(null, String.valueOf(((ApiResult.Failure) it).getError().getMessage()), null, null, 13, null), 
                                    1, 
                                    null);
                            return result;
                        } else if (it instanceof ApiResult.HttpError) {
                            // An HTTP error copies type, message, code and display message from
                            // the parsed error body, and all four stay null when the body is
                            // absent.
                            result = new LinkConfigResult(null, new LinkError(
                                    ((ApiResult.HttpError) it).getErrorBody() != null 
                                            ? ((LinkError) ((ApiResult.HttpError) it).getErrorBody()).getErrorType() 
                                            : null, 
                                    ((ApiResult.HttpError) it).getErrorBody() != null 
                                            ? ((LinkError) ((ApiResult.HttpError) it).getErrorBody()).getErrorMessage() 
                                            : null, 
                                    ((ApiResult.HttpError) it).getErrorBody() != null 
                                            ? ((LinkError) ((ApiResult.HttpError) it).getErrorBody()).getErrorCode() 
                                            : null,
                                    ((ApiResult.HttpError) it).getErrorBody() != null
                                            ? ((LinkError) ((ApiResult.HttpError) it).getErrorBody()).getDisplayMessage() 
                                            : null), 1, null);
                            return result;
                        }
                        // Reached only for an ApiResult subtype other than the three above.
                        throw new NoWhenBranchMatchedException();
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(configResult, "clientApi.getLinkConfig(…      )\n        }\n      }");
        return configResult;
    }

    @Override
    public final Single<Optional<String>> getAccessTokens() {
        // Finds the first status-zero item in each config, skips a result equal to the previous
        // one, and loads the token for present items.
        Observable tokenSource = data()
                .map(FirstMatchFinder.INSTANCE)
                .distinctUntilChanged()
                .flatMapSingle(new Function<Optional, Single>() {
                    @Override
                    public final Single apply(Optional it) {
                        Single<Optional<String>> ret;
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        if (it.isPresent()) {
                            // Loads the token from the matched item through ConfigItemLoader,
                            // which is given the application context.
                            ret = new ConfigItemLoader(appContext, (LinkConfigItem) it.get()).fetch();
                        } else {
                            // No matching item yields an absent token without any loading.
                            ret = Single.just(Optional.Companion.absent());
                            Intrinsics.checkExpressionValueIsNotNull(ret, "Single.just(Optional.absent())");
                        }

                        return ret;
                    }
                });
        // onErrorReturn sits before firstOrError, so a failed load or data stream gives an absent
        // token rather than an error.
        Single<Optional<String>> tokens = tokenSource
                .onErrorReturn(EmptyOnError.INSTANCE).firstOrError();
        Intrinsics.checkExpressionValueIsNotNull(tokens, "data().map {\n      Optio…) }\n      .firstOrError()");
        return tokens;
    }
}
