/*
 * Supplies Dagger with the Book screen's view, passed in through the constructor, and its model,
 * each kept once per ActivityScope component.
 */
package com.syvavex.app.life.di.module;

import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.life.mvp.contract.BookContract;
import com.syvavex.app.life.mvp.model.BookModel;

import dagger.Module;
import dagger.Provides;

@Module
public class BookModule {
    private BookContract.View view;

    public BookModule(BookContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    BookContract.View provideBookView(){
        return this.view;
    }


    @ActivityScope
    @Provides
    BookContract.Model provideBookModel(BookModel model){
        return model;
    }
}
