/*
 * Base model that holds the repository manager it was given; onDestroy drops that reference so the
 * model stops reaching the repositories.
 */
package com.common.lib.mvp;

import com.common.lib.integration.IRepositoryManager;

public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
