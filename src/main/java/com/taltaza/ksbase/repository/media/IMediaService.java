package com.taltaza.ksbase.repository.media;

import com.taltaza.ksbase.enums.eLanguages;
import com.taltaza.ksbase.repository.RepositoryException;
import com.taltaza.ksbase.searchermodel.media.MediaList;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

public interface IMediaService {

	/**
	 * request the list of media for a language
	 * @param lang language to be queried
	 * @return the list of media for the given language
	 * @throws RepositoryException 
	 */
	@Nullable
	MediaList getByName(@NonNull eLanguages lang) throws RepositoryException;

	/**
	 * request the list of media for a language, cached
	 * @param lang
	 * @return
	 * @throws RepositoryException
	 */
	@Nullable
	MediaList getByNameCache(eLanguages lang) throws RepositoryException;

    /**
     * Cached variant of getByUserName; the user name, role and user-defined media number all shape
     * the backend query.
     */
    @Nullable
    MediaList getByUserNameCache(eLanguages lang, String userName, String userRole, int userDefinedMedia) throws RepositoryException;

    /**
     * Uncached lookup of the media list for a language, narrowed by user name, role and
     * user-defined media.
     */
    @Nullable
    MediaList getByUserName(eLanguages lang, String userName, String userRole, int userDefinedMedia) throws RepositoryException;

}
