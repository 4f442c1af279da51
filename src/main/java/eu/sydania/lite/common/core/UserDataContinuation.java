/*
 * Keeps the suspension state of UserDataRepository.updateUserData, with userData holding a
 * UserDataDto across a suspension point. On resume it stores the result, sets label's sign bit,
 * and re-enters updateUserData with null arguments and this continuation.
 */
package eu.sydania.lite.common.core;

import eu.sydania.lite.common.remote.UserDataDto;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserDataContinuation extends ContinuationImpl {
    public UserDataDto userData;
    public Object result;
    public int label;
    public final UserDataRepository repository;

    public UserDataContinuation(UserDataRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateUserData(null, null, this);
    }
}
