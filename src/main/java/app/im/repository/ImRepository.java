/*
 * Extends BaseRepository with one public, mutable ImConnectRepository field and no methods.
 */
package app.im.repository;

import com.app.yuni.base.repository.BaseRepository;
import com.app.yuni.libim.repo.ImConnectRepository;

public final class ImRepository extends BaseRepository {
    public ImConnectRepository repository;

}
