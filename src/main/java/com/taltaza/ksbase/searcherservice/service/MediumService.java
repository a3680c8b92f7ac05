/*
 * Converts a MediaList into a Medium response. Page and limit are parsed from strings, the total
 * is the count of all media, and each media entry becomes one MediumGroup with its id, a title
 * from the names map, and one variant per entry of the variants map. Page and limit are only
 * copied onto the result; no slicing happens here.
 */
package com.taltaza.ksbase.searcherservice.service;

import com.taltaza.ksbase.searchermodel.Medium;
import com.taltaza.ksbase.searchermodel.MediumGroup;
import com.taltaza.ksbase.searchermodel.MediumVariant;
import com.taltaza.ksbase.searchermodel.media.MediaList;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class MediumService { 
	
	
	public Medium getMedia(MediaList result, String lang, String page, String limit) {
		Medium medium = new Medium();
		// A null page or limit leaves that field unset; a non-numeric string throws
		// NumberFormatException.
		if(page != null) medium.setPage(Integer.parseInt(page));
		if(limit != null) medium.setLimit(Integer.valueOf(limit));
		medium.setTotal(result.getMedia().size());
		medium.setLang(lang);
      
		List<MediumGroup> mdGrpList = new ArrayList<>();
          
		result.getMedia().forEach(coreMedia -> {
			MediumGroup mdGroup = new MediumGroup();
			MediumVariant mdVariant = null;
			List<MediumVariant> mdVarList = new ArrayList<>();
			mdGroup.setId(String.valueOf(coreMedia.getMedium_id()));               
			// Each key overwrites the title, so it ends up as the value of the last key the map
			// yields.
			for (String obj : coreMedia.getNames().keySet()) {
				mdGroup.setTitle(coreMedia.getNames().get(obj));
			}
               
			for (String obj : coreMedia.getVariants().keySet()) {
				mdVariant = new MediumVariant();
				mdVariant.setId(String.valueOf(obj));
				mdVariant.setTitle(coreMedia.getVariants().get(obj));
				if(mdVariant !=  null)
					mdVarList.add(mdVariant);
			}
			
			mdGroup.setVariants(mdVarList);
			mdGrpList.add(mdGroup);
		});
          
 		medium.setItems(mdGrpList);
          return medium;
	}

}
